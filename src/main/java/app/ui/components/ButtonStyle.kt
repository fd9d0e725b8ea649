/*
 * Maps each button style to two composable color lookups, one for enabled and one for disabled,
 * which read LocalThemeColors only when invoked.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalThemeColors

/**
 * PRIMARY uses the primary color when enabled and neutral when disabled; SECONDARY uses neutral
 * and neutralAlt.
 */
enum class ButtonStyle(
    val enabledColor: @Composable () -> Color,
    val disabledColor: @Composable () -> Color
) {
    PRIMARY(
        { LocalThemeColors.current.primary },
        { LocalThemeColors.current.neutral }
    ),
    SECONDARY(
        { LocalThemeColors.current.neutral },
        { LocalThemeColors.current.neutralAlt }
    )
}
