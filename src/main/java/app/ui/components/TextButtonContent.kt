/*
 * Renders a label in the theme's largeMedium style inside row content, calling the composable
 * textColor lambda during composition to get its color.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalTypography

@Composable
fun RowScope.TextButtonContent(text: String, textColor: @Composable () -> Color) {
    val faria = LocalTypography.current
    Text(
        text = text,
        color = textColor(),
        style = faria.largeMedium
    )
}
