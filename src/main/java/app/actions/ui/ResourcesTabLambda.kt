/*
 * An action slot for a top app bar: an icon button that shows the edit icon and calls the given
 * handler when tapped.
 */
package app.actions.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ResourcesTabLambda(
    private val onClick: Function0<Unit>
) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        IconButton(
            onClick = onClick,
            content = ActionIconComposables.editIconSlot
        )
    }
}
