/*
 * Holds one shared composable lambda that reads the current theme's error colour.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalThemeColors

object ErrorColorLookup {

    val instance: @Composable () -> Color = {
        LocalThemeColors.current.error
    }

}
