/*
 * Holds one shared composable lambda that reads the surface colour from the current theme.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalThemeColors

object OnSurfaceColorLookup {

    val instance: @Composable () -> Color = {
        LocalThemeColors.current.surface
    }

}
