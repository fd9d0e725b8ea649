/*
 * Builds a composable slot that shows text on a single line in the theme's label color, ending
 * with an ellipsis if it overflows.
 */
package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.LocalThemeColors

internal fun TextContentLambda(text: String): @Composable () -> Unit = {
    Text(
        text = text,
        color = LocalThemeColors.current.labelText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
