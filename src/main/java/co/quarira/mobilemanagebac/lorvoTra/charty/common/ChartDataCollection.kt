package co.quarira.mobilemanagebac.lorvoTra.charty.common

import chart.ChartDataPoint

/**
 * The points one chart draws, in drawing order.
 */
data class ChartDataCollection(val data: List<ChartDataPoint>)
