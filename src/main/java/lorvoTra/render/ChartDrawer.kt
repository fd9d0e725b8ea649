/*
 * Draws a bar chart on a DrawScope, either as one flat row of bars or grouped by Int label with a
 * gap slot between groups and a centered label under each group. Both paths share the same bar
 * width, slot position and height rules, and the fill type decides between striped and solid
 * drawing. The grouped path first sorts with IntKeyComparator, then records each group's pixel
 * span to place its label.
 */
package lorvoTra.render

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import app.chart.BarData
import chart.ChartDataPoint
import defaults.ChartTextSizes
import co.quarira.mobilemanagebac.lorvoTra.data.AxisItem
import java.util.HashMap
import lorvoTra.render.LorvoTraRenderer.drawDataPoint
import lorvoTra.render.LorvoTraRenderer.drawStripes

/**
 * Its type equals DrawScope.() -> Unit, so an instance can serve directly as a draw block; the two
 * float states are read inside invoke, so each draw uses their current values.
 */
internal class ChartDrawer(
    private val axisItems: List<AxisItem>,
    private val grouped: Boolean,
    private val data: List<ChartDataPoint>,
    private val spacing: Dp,
    private val availableWidth: Float,
    private val startOffset: Int,
    private val textMeasurer: TextMeasurer,
    private val labels: List<AxisItem>,
    private val totalWidth: MutableFloatState,
    private val canvasHeight: MutableFloatState
) : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        when {
            grouped -> {
                // Sorting by Int label puts each group's points next to each other, which the gap
                // insertion below relies on.
                val allDataSorted = data.sortedWith(IntKeyComparator())
                if (allDataSorted.isEmpty()) return
                // Throws on any label that is not an Int, because every point
                // is cast.
                var currLabel = allDataSorted.first().getLabel() as Int
                // Gap slots are BarData with fill 3 and a transparent color; they take a bar slot
                // and spacing but are skipped when recording label spans. Sorted labels 1,1,2
                // become 1,1,gap,2.
                val allData = mutableListOf<ChartDataPoint>()
                // 在不同标签的分组之间插入透明的占位柱
                allDataSorted.forEach { point ->
                    if (currLabel != point.getLabel()) {
                        allData.add(
                            BarData(
                                yValue = 0f,
                                xValue = point.getLabel(),
                                color = Color.Transparent,
                                fill = 3
                            )
                        )
                        currLabel = point.getLabel() as Int
                    }
                    allData.add(point)
                }
                val totalItems = allData.size
                val totalSpacing = with(canvas) { spacing.toPx() } * (totalItems - 1)
                val adjustedAvailableWidth = totalWidth.floatValue - totalSpacing
                // Bar width is the smaller of two even shares: total width minus all gaps, and
                // availableWidth. With totalWidth 500, spacing 10 px and 5 bars, gaps are 40, so
                // 460/5 = 92; with availableWidth 400, 400/5 = 80 wins.
                val barWidth = minOf(adjustedAvailableWidth / totalItems, availableWidth / totalItems)
                val effectiveCanvasHeight = canvasHeight.floatValue
                val spacingPx = with(canvas) { spacing.toPx() }
                Color.Black.copy(alpha = 0.5f)
                // Maps each group's label to the pixel span from its first bar's left edge to its
                // last bar's right edge.
                val labelPositions = HashMap<Int, Pair<Int?, Int?>>()
                var lastLabel: Int = Int.MAX_VALUE
                allData.forEachIndexed { index, point ->
                    val xIndex = axisItems.indexOfFirst { it.value == point.getValue().toInt() }
                    // Height comes from the index of the point's value in axisItems, not the value
                    // itself, scaled over the canvas height less 2 px. With height 202 and 5 axis
                    // items, index 2 gives 200 * 2/4 = 100 px.
                    val barHeightViewport = (effectiveCanvasHeight - 2f) * (xIndex / (axisItems.size - 1).toFloat())
                    // Slots advance by bar width plus spacing from startOffset, so each gap slot
                    // shifts every later group right.
                    val left = startOffset + (barWidth + spacingPx) * index
                    val top = effectiveCanvasHeight - barHeightViewport
                    val pointLabel = point.getLabel()
                    if (pointLabel is Int) {
                        if (lastLabel != pointLabel) {
                            lastLabel = point.getLabel() as Int
                        }
                    } else {
                        lastLabel = 0
                    }
                    if (point is BarData) {
                        if (point.fill != 3) {
                            val labelPosition = labelPositions[lastLabel]
                            // The first real bar of a group opens its span; later bars only move
                            // the right edge.
                            if (labelPosition == null) {
                                labelPositions[lastLabel] = left.toInt() to left.toInt() + barWidth.toInt()
                            } else {
                                labelPositions[lastLabel] = labelPosition.first to (left + barWidth).toInt()
                            }
                        }
                    }

                    if (point is BarData) {
                        // Only STRIPED uses drawStripes; FULL, NONE and any other fill type draw
                        // as a solid data point.
                        when (point.fill.toFillType()) {
                            FillType.FULL -> canvas.drawDataPoint(point, left, top, barWidth, barHeightViewport)
                            FillType.STRIPED -> canvas.drawStripes(point, left, top, barWidth, barHeightViewport)
                            FillType.NONE -> canvas.drawDataPoint(point, left, top, barWidth, barHeightViewport)
                            else -> canvas.drawDataPoint(point, left, top, barWidth, barHeightViewport)
                        }
                    }
                }

                // 在每个分组下方居中绘制其标签
                labelPositions.forEach { (k, v) ->
                    val label = labels.firstOrNull { it.value == k }?.label.orEmpty()
                    val left = v.first ?: 0
                    val right = v.second ?: 0
                    val center = left + (right - left) / 2
                    // The span width caps the label width, so a long label is cut with an ellipsis
                    // on one line instead of spilling into neighbouring groups.
                    val size = right - left
                    val measure = textMeasurer.measure(
                        label,
                        TextStyle(color = Color(0xFF475467), fontSize = ChartTextSizes.labelFontSize),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        constraints = Constraints(maxWidth = size)
                    )
                    // A span 100..180 has center 140, so a 60 px wide label starts at 110; it is
                    // drawn 4 px below the canvas bottom.
                    val labelX = center - (measure.size.width / 2)
                    canvas.drawText(measure, topLeft = Offset(labelX.toFloat(), effectiveCanvasHeight + 4))
                }
            }

            else -> {
                // Ungrouped bars use the same width and height rules in the given order, with no
                // gaps or labels; points that are not BarData take a slot but are not drawn.
                val totalItems = data.size
                val totalSpacing = with(canvas) { spacing.toPx() } * (totalItems - 1)
                val adjustedAvailableWidth = totalWidth.floatValue - totalSpacing
                val barWidth = minOf(adjustedAvailableWidth / totalItems, availableWidth / totalItems)
                val effectiveCanvasHeight = canvasHeight.floatValue
                val spacingPx = with(canvas) { spacing.toPx() }
                Color.Black.copy(alpha = 0.5f)
                data.forEachIndexed { index, point ->
                    val xIndex = axisItems.indexOfFirst { it.value == point.getValue().toInt() }
                    val barHeightViewport = (effectiveCanvasHeight - 2f) * (xIndex / (axisItems.size - 1).toFloat())
                    val left = startOffset + (barWidth + spacingPx) * index
                    val top = effectiveCanvasHeight - barHeightViewport
                    if (point is BarData) {
                        when (point.fill.toFillType()) {
                            FillType.FULL -> canvas.drawDataPoint(point, left, top, barWidth, barHeightViewport)
                            FillType.STRIPED -> canvas.drawStripes(point, left, top, barWidth, barHeightViewport)
                            FillType.NONE -> canvas.drawDataPoint(point, left, top, barWidth, barHeightViewport)
                            else -> canvas.drawDataPoint(point, left, top, barWidth, barHeightViewport)
                        }
                    }

                }
            }
        }
    }
}
