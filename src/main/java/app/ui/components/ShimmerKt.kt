package app.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Brush for loading placeholders: while [showShimmer] is on, a diagonal grey gradient whose
 * brighter middle band sweeps across the area and repeats; otherwise a fully transparent brush.
 */
@Composable
fun shimmerBrush(showShimmer: Boolean): Brush {
    return if (showShimmer) {
        val baseColor = Color.Gray
        // The brighter 0.5 alpha stop in the middle forms the moving highlight between four
        // dim stops.
        val shimmerColors = listOf(
            baseColor.copy(alpha = 0.2f),
            baseColor.copy(alpha = 0.2f),
            baseColor.copy(alpha = 0.5f),
            baseColor.copy(alpha = 0.2f),
            baseColor.copy(alpha = 0.2f),
        )
        // The offset runs from 0 to 2500 over 1200 ms and repeats, moving the highlight across
        // the area.
        val translateAnim = rememberInfiniteTransition(label = "shimmer").animateFloat(
            initialValue = 0.0f,
            targetValue = 2500.0f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 1200, delayMillis = 0), RepeatMode.Restart),
            label = "shimmer"
        )
        // The gradient runs diagonally from the left edge to the animated offset
        Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(0.0f, translateAnim.value),
            end = Offset(translateAnim.value, translateAnim.value)
        )
    } else {
        Brush.linearGradient(listOf(Color.Transparent, Color.Transparent), Offset.Zero, Offset.Zero)
    }
}
