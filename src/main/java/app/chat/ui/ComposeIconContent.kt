/*
 * Draws one Material icon from a drawable resource id and a string resource id, always tinted with
 * the app's white color resource.
 */
package app.chat.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R

class ComposeIconContent(
    private val iconRes: Int,
    private val contentDescRes: Int,
) {
    @Composable
    operator fun invoke() {
        // Both resources are resolved on each composition, so they follow the current
        // configuration.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = stringResource(contentDescRes),
            tint = colorResource(R.color.white)
        )
    }
}
