/*
 * Stores the arguments of one ReactionChip call and replays that call each time it is invoked with
 * a Composer.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ComposableCallLambda(
    val changed: Int,
    val changed1: Int,
    val text: String,
    val headerText: String,
    val onClick: () -> Unit,
    val enabled: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // p2 is ignored; changed gets bit 1 set before going through updateChangedFlags, while
        // changed1 is passed on as given.
        ReactionChip(
            text = text,
            headerText = headerText,
            onClick = onClick,
            enabled = enabled,
            p1,
            updateChangedFlags(changed or 1),
            changed1,
        )
        return
    }
}
