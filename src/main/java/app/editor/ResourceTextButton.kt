/*
 * Shows a string resource by id as text in the theme's button-text colour, using the default
 * style.
 */
package app.editor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.stringResource

@Composable
fun ResourceTextButton(resId: Int) {
    Text(
        stringResource(resId),
        color = LocalThemeColors.current.buttonText
    )
}
