/*
 * Draws value labels behind composable content, inside a padded BoxWithConstraints. When
 * xAxisLabels is given, its labels are spaced evenly from bottom to top along the left edge, with
 * a horizontal grid line at each. Otherwise four numeric labels are computed from the chart data's
 * value range, with zero added when every value is positive, and trimmed for width. The content
 * slot is drawn over these labels.
 */
package chart

import android.graphics.Paint
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chart2.AxisConfig
import defaults.ChartTextSizes
import co.quarira.mobilemanagebac.lorvoTra.charty.common.ChartDataCollection
import co.quarira.mobilemanagebac.lorvoTra.data.AxisItem

@Composable
fun drawAxisLabels(
    textSize: Dp,
    chartData: ChartDataCollection,
    modifier: Modifier = Modifier,
    axisConfig: AxisConfig = AxisConfig(
        true,
        true,
        2f,
        2,
        Color.Black,
        Color.Black.copy(alpha = 0.5f),
    ),
    xAxisLabels: List<AxisItem>? = null,
    fullPushWidth: Float = 0f,
    content: @Composable () -> Unit = {}
) {
    // The start, top and bottom padding is twice textSize and the end padding is textSize, leaving
    // room outside the drawn area for labels placed at negative x.
    val contentPadding = textSize * 2

    BoxWithConstraints(
        modifier = modifier
            .padding(
                start = contentPadding,
                top = contentPadding,
                end = textSize,
                bottom = contentPadding
            )
            .drawBehind {
                // With showAxes false, nothing is drawn behind the content.
                if (axisConfig.showAxes) {
                    val xLabels = xAxisLabels
                    if (xLabels != null) {
                        val labelPadding = textSize.toPx()
                        val fontSize = ChartTextSizes.xAxisTextSize.toPx()

                        val paint = Paint().apply {
                            this.color = Color(0xFF475467).toArgb()
                            this.textSize = fontSize
                            this.textAlign = Paint.Align.CENTER
                        }

                        // An empty label list runs the loop zero times and draws nothing.
                        val numberOfLabels = xLabels.size
                        // Label 0 sits at the bottom edge and the last at the top, e.g. height 300
                        // with 4 labels gives spacing 100 and y at 300, 200, 100 and 0.
                        val labelSpacing = size.height / (numberOfLabels - 1)

                        for (i in 0 until numberOfLabels) {
                            val yPosition = size.height - (i * labelSpacing)
                            // Drawing uses the padded area's own coordinates, so a negative x puts
                            // the centred text in the start padding.
                            val xPosition = 0f - labelPadding
                            // Moves the text baseline down by fontSize / 2.4 so each label sits
                            // near its grid line rather than wholly above it.
                            val yAdjusted = yPosition + (fontSize / 2.4f)

                            val text = xLabels[i].label.orEmpty()

                            drawContext.canvas.nativeCanvas.drawText(
                                text,
                                xPosition,
                                yAdjusted,
                                paint
                            )

                            val start = Offset(x = 24.0f, y = yPosition)
                            // Each grid line starts 24 px in and is fullPushWidth long; the
                            // default 0 gives a zero-length line.
                            val end = Offset(x = fullPushWidth + 24.0f, y = yPosition)

                            drawLine(
                                color = Color(0xFFEAECF0),
                                start = start,
                                end = end,
                                strokeWidth = 2.0f
                            )
                        }
                    } else {
                        // An empty list adds no zero here and is stopped by the null checks
                        // below.
                        val points = chartData.data.map { it.getValue() }.toMutableList()

                        // Include zero in the value range when all values are positive
                        if ((points.minOrNull() ?: 0f) > 0f) {
                            points.addAll(listOf(0f))
                        }

                        val labelPadding = textSize.toPx()
                        // Returning here ends only this draw pass, so empty chart data draws no
                        // labels.
                        val maxValue = points.maxOrNull() ?: return@drawBehind
                        val minValue = points.minOrNull() ?: return@drawBehind
                        val valueRange = (maxValue - minValue)

                        val paint = Paint().apply {
                            this.color = Color.Black.toArgb()
                            // The text size follows the width, e.g. a 600 px wide area gives 20 px
                            // text.
                            this.textSize = size.width / 30
                            this.textAlign = Paint.Align.CENTER
                        }

                        val numberOfLabels = 4
                        val labelSpacing =
                            size.height / (numberOfLabels - 1)

                        for (i in 0 until numberOfLabels) {
                            val yPosition = size.height - (i * labelSpacing)
                            val xPosition = 0f - labelPadding
                            // Example: values [2, 8] gain a 0, giving min 0, max 8 and range 8, so
                            // labels are 0, 2.6666667, 5.3333335 and 8.
                            val labelValue =
                                minValue + (i * valueRange / (numberOfLabels - 1))

                            // Going through BigDecimal keeps large or small floats out of exponent
                            // form, e.g. 1.0E7 prints as "10000000". Short values such as "0.0"
                            // and "8.0" stay under the trim length.
                            var value: String = (labelValue).toBigDecimal().toPlainString()

                            // Keeps at most four characters but never cuts the whole part, e.g.
                            // 13.333334 becomes "13.3" and 123456.0 becomes "123456".
                            if (value.length > 4) {
                                value = value.substring(0, maxOf(4, value.substringBefore('.').length))
                            }

                            // The numeric labels use the unadjusted y, so each baseline sits
                            // exactly at its slot.
                            drawContext.canvas.nativeCanvas.drawText(
                                value,
                                xPosition,
                                yPosition,
                                paint
                            )
                        }
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // Content is drawn inside the padded bounds, on top of the labels and lines.
        content()
    }
}
