package app.ui.theme2

import androidx.compose.ui.graphics.Color

/**
 * Eleven colour roles, built by AppTheme and provided through LocalColors; AppTheme passes them
 * by position in this order.
 */
data class Colors(
    val primary: Color,
    val textPrimary: Color,
    val divider: Color,
    val primaryPressed: Color,
    val link: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val background: Color,
    val surface: Color,
    val overlay: Color,
    val transparent: Color
)
