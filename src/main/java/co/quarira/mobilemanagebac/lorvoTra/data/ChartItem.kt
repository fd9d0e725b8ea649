/*
 * Gson model for one chart: its data series and its axes.
 */
package co.quarira.mobilemanagebac.lorvoTra.data

import com.google.gson.annotations.SerializedName

data class ChartItem(
  @SerializedName("series")
  val series: List<SeriesItem>? = null,
  @SerializedName("axis")
  val axis: Axis? = null
)
