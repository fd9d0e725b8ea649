/*
 * Looks up a string resource by id and shows it in the editor label style, recoloured with the
 * theme's primary text colour.
 */
package app.editor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.theme.LocalThemeColors
import zalnoto.theme.EditorTypography
import androidx.compose.ui.res.stringResource

@Composable
fun ResourceText(resId: Int) {
    Text(
        stringResource(resId),
        style = EditorTypography.current.label.copy(color = LocalThemeColors.current.primaryText)
    )
}
