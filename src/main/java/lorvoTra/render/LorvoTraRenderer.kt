/*
 * Turns a ChartItem into a bar chart: RenderChart flattens its series into BarData, builds a
 * hidden-axis style and passes both to BarChartLayout. BarChartLayout sizes a gutter for the y
 * labels and wraps a Canvas in drawAxisLabels. PointPositionUpdater writes the canvas size into
 * remembered states, which ChartDrawer then reads while it draws. drawDataPoint paints solid bars
 * and drawStripes paints striped ones, and both treat a zero height as -8.
 */
package lorvoTra.render

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.chart.BarData
import app.chart2.AxisConfig
import app.ui.theme.LocalThemeColors
import chart.drawAxisLabels
import co.quarira.mobilemanagebac.lorvoTra.charty.common.ChartDataCollection
import co.quarira.mobilemanagebac.lorvoTra.data.AxisItem
import co.quarira.mobilemanagebac.lorvoTra.data.ChartItem
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import defaults.ChartTextSizes

object LorvoTraRenderer {

    @Composable
    fun RenderChart(
        modifier: Modifier = Modifier,
        chartItem: ChartItem
    ) {
        val xAxis = chartItem.axis?.x?.toList() ?: emptyList()
        val yAxis = chartItem.axis?.y?.toList() ?: emptyList()
        // True only when the x axis list exists and has at least one entry; an absent or empty
        // list gives false.
        val hasAxisData = chartItem.axis?.x?.isNotEmpty() == true

        // Flattens every series into one bar list in series order, one bar per data entry; a null
        // series or null data list adds nothing, and with x-axis entries a data entry without an
        // x value adds nothing.
        val dataPoints = buildList {
            chartItem.series?.toList()?.forEach { seriesItem ->
                seriesItem.data?.toList()?.forEach { chartData ->
                    val tickValue = chartData.y?.toFloat() ?: 0f
                    // The return skips only this entry, so with x-axis data an unlabeled point is
                    // dropped, and without it the label is an empty string.
                    val label = chartData.x ?: if (hasAxisData) return@forEach else ""
                    // The series colour string is parsed once per data entry; a series without a
                    // colour takes the theme fallback.
                    val color = seriesItem.color?.let { hex ->
                        Color(hex.parseColor())
                    } ?: LocalThemeColors.current.fallbackColor
                    // Only the exact string "striped" selects pattern 2; any other value, or null,
                    // gives 1.
                    val pattern = if (seriesItem.fill == "striped") 2 else 1
                    add(
                        BarData(
                            yValue = tickValue,
                            xValue = label,
                            color = color,
                            fill = pattern
                        )
                    )
                }
            }
        }

        val chartData = ChartDataCollection(dataPoints)
        // Axes are off, so BackgroundGridDrawer draws nothing for charts built here.
        val chartStyle = AxisConfig(
            showAxes = false,
            showGridLines = false,
            axisStroke = 0f,
            minLabelCount = 0,
            axisColor = LocalThemeColors.current.axisColor,
            gridColor = LocalThemeColors.current.gridColor
        )

        // Passes a zero bar height and a 4 spacing in place of the layout's defaults of 16 and 8.
        return BarChartLayout(
            dataCollection = chartData,
            modifier = modifier,
            barHeight = 0f,
            barSpacing = 4f,
            chartStyle = chartStyle,
            xAxis = xAxis,
            yAxis = yAxis,
            hasAxisData = hasAxisData
        )
    }

    @Composable
    fun BarChartLayout(
        dataCollection: ChartDataCollection,
        modifier: Modifier = Modifier,
        barSpacing: Float = 8f,
        barHeight: Float = 16f,
        chartStyle: AxisConfig = AxisConfig(
            showAxes = true,
            showGridLines = true,
            axisStroke = 2f,
            minLabelCount = 2,
            axisColor = Color.Black,
            gridColor = Color.Black.copy(alpha = 0.5f)
        ),
        xAxis: List<AxisItem>,
        yAxis: List<AxisItem>,
        hasAxisData: Boolean = false
    ) {
        val dataPoints = dataCollection.data
        // Uses the full screen width in pixels, not the measured canvas width.
        val chartWidth = LocalContext.current.resources.displayMetrics.widthPixels.toFloat()

        // These three states start at 0 and get real values only after the first onSizeChanged
        // callback. Until then, the first composition passes 0 to drawAxisLabels.
        val barstart = remember { mutableFloatStateOf(0f) }
        val bottom = remember { mutableFloatStateOf(0f) }
        val top = remember { mutableFloatStateOf(0f) }
        // Counts characters of the longest y label; null labels count as 0, and an empty yAxis
        // gives 0.
        val longest = yAxis.maxOfOrNull { (it.label ?: "").length } ?: 0
        val labelMeasurer = rememberTextMeasurer()
        // Measures one monospace character once per composition lifetime. The label width
        // therefore assumes every y label uses fixed-width glyphs at the axis-label size.
        val charWidth = remember {
            labelMeasurer.measure(
                "_",
                TextStyle(fontSize = ChartTextSizes.axisLabel, fontFamily = FontFamily.Monospace)
            ).size.width
        }
        // Room for the longest y-axis label plus a small margin
        val labelWidth = charWidth * longest + 8
        val textMeasurer = rememberTextMeasurer()

        // Reading bottom.floatValue here subscribes this composable, so a size change recomposes
        // the layout with the value the updater wrote.
        drawAxisLabels(
            barHeight.dp,
            dataCollection,
            modifier,
            chartStyle,
            yAxis,
            bottom.floatValue
        ) {
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .onSizeChanged(PointPositionUpdater(dataPoints, bottom, top, barstart))
                    .drawBehind(remember(chartStyle) { BackgroundGridDrawer(chartStyle) }),
                onDraw = ChartDrawer(
                    axisItems = yAxis,
                    grouped = hasAxisData,
                    data = dataCollection.data,
                    spacing = barSpacing.dp,
                    availableWidth = chartWidth,
                    startOffset = labelWidth,
                    textMeasurer = textMeasurer,
                    labels = xAxis,
                    totalWidth = bottom,
                    canvasHeight = top
                )
            )
        }
    }

    fun DrawScope.drawDataPoint(
        data: BarData,
        x: Float,
        y: Float,
        width: Float,
        height: Float
    ) {
        // A zero height becomes -8; every other height, including a negative one, passes through
        // unchanged.
        val heightVal = if(height == 0f) {
            -8f
        } else {
            height
        }
        // A bar without its own colour falls back to a fixed grey.
        drawRect(
            color = data.color ?: Color(0xFF667085),
            topLeft = Offset(x, y),
            size = Size(width, heightVal)
        )
    }

    fun DrawScope.drawStripes(
        data: BarData,
        x: Float,
        y: Float,
        width: Float,
        height: Float
    ) {
        // Same zero-height substitution as drawDataPoint, so both bar kinds get the same extent.
        val heightVal = if(height == 0f){
            -8f
        }else{
            height
        }
            val color = data.color ?: Color(0xFF667085)
        val stripeWidth = 10f
        // Stripes start 30 px apart, three stroke widths.
        val stripeSpacing = 3f * stripeWidth
        val right = x + width
        // With heightVal at -8, this bottom lies above y.
        val bottom = y + heightVal

        // Clipping to the bar keeps stripes that start above it or run past its right side inside
        // its bounds.
        clipRect(left = x, top = y, right = right, bottom = bottom) {
            // Offsets run from -m to m in steps of 30, where m is the larger of height and width.
            // For width 40 and height 100, that gives the seven offsets -100, -70, -40, -10, 20,
            // 50 and 80.
            for (offset in -maxOf(
                heightVal.toInt(),
                width.toInt()
            )..maxOf(
                heightVal.toInt(),
                width.toInt()
            ) step stripeSpacing
                .toInt()) {
                // Each stripe drops by the bar width across the bar, so it runs at 45 degrees.
                // Starting offsets above y still reach into the clipped area.
                val lineY = y + offset
                drawLine(
                    color = color,
                    start = Offset(x, lineY),
                    end = Offset(right, lineY + width),
                    strokeWidth = stripeWidth
                )
            }
        }
    }
}
