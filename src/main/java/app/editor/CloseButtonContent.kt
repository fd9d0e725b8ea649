/*
 * Draws the filled close (X) icon, tinted with the theme's icon colour.
 */
package app.editor

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.stringResource

object CloseButtonContent {
    @Composable
    fun Content(){
        // Screen readers announce it with the localized close string, the same label the back
        // arrow uses.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.close),
            tint = LocalThemeColors.current.iconTint
        )
    }
}
