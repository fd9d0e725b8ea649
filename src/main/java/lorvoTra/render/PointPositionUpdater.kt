/*
 * Callback for onSizeChanged that writes the new canvas width and height, and a width per item,
 * into shared float states.
 */
package lorvoTra.render

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.IntSize
import chart.ChartDataPoint

class PointPositionUpdater(
    private val items: List<ChartDataPoint>,
    private val xPosition: MutableFloatState,
    private val yPosition: MutableFloatState,
    private val barWidth: MutableFloatState
) : (IntSize) -> Unit{
    override fun invoke(size: IntSize) {
        xPosition.floatValue = size.width.toFloat()
        yPosition.floatValue = size.height.toFloat()
        // For example, 600 px over 5 items gives 600 / 6 = 100. With no items the divisor is 0, so
        // the result is infinity.
        barWidth.floatValue = xPosition.floatValue / (items.size * 1.2f)
    }

}
