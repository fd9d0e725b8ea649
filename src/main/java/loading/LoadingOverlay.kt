/*
 * Shows a tinted layer and a spinner at positions set by the caller's modifiers, drawn in that
 * order so the spinner is on top.
 */
package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.LocalThemeColors

/**
 * Blocking loading state: a tinted layer laid out with [overlayModifier] that swallows taps, and a
 * progress spinner laid out with [indicatorModifier]. Both modifiers come from the caller's box
 * scope, so the layer and the spinner are placed in the caller's box.
 */
@Composable
fun LoadingOverlay(
    indicatorModifier: Modifier,
    overlayModifier: Modifier,
    overlayColor: Color = LocalThemeColors.current.loadingOverlay,
) {
    // The clickable has no indication and an empty handler, so it takes taps without a ripple. The
    // remembered interaction source survives recomposition.
    Box(
        modifier = overlayModifier
            .background(overlayColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            )
    )
    // The spinner's colour always comes from the theme; only the layer colour can be overridden.
    CircularProgressIndicator(
        modifier = indicatorModifier,
        color = LocalThemeColors.current.progressIndicator,
    )
}
