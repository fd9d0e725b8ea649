package co.quarira.mobilemanagebac.lorvoTra.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * One chart, made of its data series and its axes.
 */
data class ChartItem(
  @c_2("series")
  val series: List<SeriesItem>? = null,
  @c_2("axis")
  val axis: Axis? = null
)
