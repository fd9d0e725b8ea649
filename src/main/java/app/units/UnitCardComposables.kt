/*
 * Holds a composable lambda that reads the current theme colors and forwards its two arguments,
 * plus the background color as content color, to d_2.a.
 */
package app.units

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.theme.LocalThemeColors
import ts.d_2
import ts.k

object UnitCardComposables {
    val lambda: @Composable (k, Dp) -> Unit =
        { state, refreshTrigger ->
            val colors = LocalThemeColors.current
            d_2.a(
                state = state,
                refreshTriggerDistance = refreshTrigger,
                contentColor = colors.background
            )
        }
}
