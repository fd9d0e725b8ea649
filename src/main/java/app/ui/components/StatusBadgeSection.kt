/*
 * Draws a circular progress indicator centred inside a themed Surface. Its colours come from the
 * highlighted and outlined flags, and disabled shrinks the box that holds the indicator. Turning
 * off showBackground makes both colour layers transparent.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.themeColors

@Composable
fun statusBadge(
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    highlighted: Boolean = true,
    outlined: Boolean = true,
    showBackground: Boolean = true,
) {
    // Used only below, as the fraction of height the indicator box fills.
    val alpha = if (disabled) 0.5f else 1f
    // The accent fill needs both flags; highlighted with outlined false still gets the default
    // background.
    val fillColor = if (highlighted && outlined) themeColors.accentBackground else themeColors.defaultBackground
    // Without an outline the stroke layer takes the default background colour.
    val strokeColor = if (outlined) themeColors.borderColor else themeColors.defaultBackground

    // Without a background only the indicator is drawn, over whatever lies below.
    Surface(modifier = modifier, color = if (showBackground) fillColor else Color.Transparent) {
        Box(Modifier.fillMaxSize().background(if (showBackground) strokeColor else Color.Transparent)) {
            // A disabled badge only fills half of the available height
            Box(Modifier.fillMaxWidth().fillMaxHeight(alpha)) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = themeColors.indicatorColor)
            }
        }
    }
}
