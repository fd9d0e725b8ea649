/*
 * Renders the localized cancel label as plain text in the theme's button-text colour, with the
 * default text style.
 */
package app.editor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.stringResource

object CancelButtonContent {
    @Composable
    fun Content() {
        Text(
            stringResource(R.string.cancel),
            color = LocalThemeColors.current.buttonText
        )
    }
}
