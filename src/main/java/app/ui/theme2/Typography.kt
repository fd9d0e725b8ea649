/*
 * Groups the ten named text styles that AppTheme supplies through LocalTypography.
 */
package app.ui.theme2

import androidx.compose.ui.text.TextStyle

data class Typography(
    val headline: TextStyle,
    val body: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val callOut: TextStyle,
    val subHead: TextStyle,
    val footnote: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val tab: TextStyle
)
