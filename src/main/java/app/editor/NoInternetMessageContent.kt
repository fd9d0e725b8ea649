/*
 * Shows the localized no-connection message in the editor body style, coloured with the theme's
 * secondary text colour, which takes precedence over any colour in the style.
 */
package app.editor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import zalnoto.theme.EditorTypography
import androidx.compose.ui.res.stringResource

object NoInternetMessageContent {
    @Composable
    fun Content() {
        Text(
            stringResource(R.string.no_internet_connection_message),
            style = EditorTypography.current.body,
            color = LocalThemeColors.current.secondaryText
        )
    }
}
