/*
 * Draws a back-arrow icon that mirrors in right-to-left layouts, tinted with the theme's icon
 * colour.
 */
package app.editor

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.stringResource

object BackButtonContent {
    @Composable
    fun Content() {
        // The accessibility label reuses the close string, not a separate back string.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.close),
            tint = LocalThemeColors.current.iconTint
        )
    }
}
