/*
 * Renders the localized retry label in the editor button style with the font size forced to 15sp,
 * in the theme's button-text colour.
 */
package app.editor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import zalnoto.theme.EditorTypography
import androidx.compose.ui.res.stringResource

object RetryButtonContent {
    @Composable
    fun Content() {
        Text(
            stringResource(R.string.retry),
            style = EditorTypography.current.button.copy(fontSize = 15.sp),
            color = LocalThemeColors.current.buttonText
        )
    }
}
