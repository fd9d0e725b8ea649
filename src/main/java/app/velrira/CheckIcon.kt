/*
 * Composable lambda that draws the check-mark vector icon in the given tint. It uses the "add"
 * string resource as the icon's content description for accessibility services.
 */
package app.velrira

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R

class CheckIcon(val tint: Color) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painterResource(R.drawable.vector_check),
            stringResource(R.string.add),
            tint = tint
        )
    }
}
