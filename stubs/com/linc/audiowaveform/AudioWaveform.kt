// Stand-in for compose-audiowaveform (com.linc.audiowaveform, a waveform slider composable), which no registry serves.
package com.linc.audiowaveform

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp

/**
 * Draws [amplitudes] (0..100) as rounded vertical spikes, the part before [progress] (0..1) with
 * [progressBrush]; tapping or dragging reports the touched fraction through [onProgressChange],
 * and [onProgressChangeFinished] is called when the touch ends.
 */
@Composable
fun AudioWaveform(
    modifier: Modifier = Modifier,
    waveformBrush: Brush,
    progressBrush: Brush,
    onProgressChangeFinished: () -> Unit,
    spikeWidth: Dp,
    spikeRadius: Dp,
    spikePadding: Dp,
    progress: Float,
    amplitudes: List<Int>,
    onProgressChange: (Float) -> Unit,
) {
    val onChange = rememberUpdatedState(onProgressChange)
    val onFinish = rememberUpdatedState(onProgressChangeFinished)
    Canvas(
        modifier = modifier
            .pointerInput(Unit) {
                detectTapGestures { offset ->
                    onChange.value((offset.x / size.width).coerceIn(0f, 1f))
                    onFinish.value()
                }
            }
            .pointerInput(Unit) {
                detectHorizontalDragGestures(
                    onDragEnd = { onFinish.value() },
                    onHorizontalDrag = { change, _ ->
                        onChange.value((change.position.x / size.width).coerceIn(0f, 1f))
                    },
                )
            }
    ) {
        val width = spikeWidth.toPx()
        val step = width + spikePadding.toPx()
        val radius = CornerRadius(spikeRadius.toPx(), spikeRadius.toPx())
        val count = if (step > 0f) (size.width / step).toInt() else 0
        if (count == 0 || amplitudes.isEmpty()) return@Canvas
        val drawSpikes: (Brush) -> Unit = { brush ->
            for (i in 0 until count) {
                val amplitude = amplitudes[i * amplitudes.size / count].coerceIn(0, 100)
                val height = (size.height * amplitude / 100f).coerceAtLeast(width)
                drawRoundRect(
                    brush = brush,
                    topLeft = Offset(i * step, (size.height - height) / 2f),
                    size = Size(width, height),
                    cornerRadius = radius,
                )
            }
        }
        drawSpikes(waveformBrush)
        clipRect(right = size.width * progress.coerceIn(0f, 1f)) { drawSpikes(progressBrush) }
    }
}
