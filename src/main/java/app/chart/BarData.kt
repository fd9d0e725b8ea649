package app.chart

import chart.ChartDataPoint
import r1.w_2

/**
 * Chart point whose value is yValue and whose label is xValue; color and fill may be null.
 */
data class BarData(
    val yValue: Float,
    val xValue: Any,
    val color: w_2?,
    val fill: BarFill?
) : ChartDataPoint {
    override fun getValue() = yValue
    override fun getLabel() = xValue
}
