/*
 * Holds one chart bar, reporting its height as the point's value and its x value as its label.
 */
package app.chart

import chart.ChartDataPoint
import androidx.compose.ui.graphics.Color

data class BarData(
    val yValue: Float,
    val xValue: Any,
    val color: Color?,
    val fill: Int?
) : ChartDataPoint {
    override fun getValue() = yValue
    override fun getLabel() = xValue
}
