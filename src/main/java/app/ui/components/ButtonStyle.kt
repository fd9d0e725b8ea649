package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalApiProvider

/**
 * Colors are composable lambdas, so they read the current theme at call time rather than being
 * fixed when the enum loads.
 */
enum class ButtonStyle(
    val enabledColor: @Composable () -> Color,
    val disabledColor: @Composable () -> Color
) {
    PRIMARY(
        { LocalApiProvider.current.primary },
        { LocalApiProvider.current.neutral }
    ),
    SECONDARY(
        { LocalApiProvider.current.neutral },
        { LocalApiProvider.current.neutralAlt }
    )
}
