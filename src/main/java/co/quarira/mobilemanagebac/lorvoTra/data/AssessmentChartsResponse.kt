/*
 * Gson model for a chart response: an optional list of chart items.
 */
package co.quarira.mobilemanagebac.lorvoTra.data

import com.google.gson.annotations.SerializedName

data class AssessmentChartsResponse(
  @SerializedName("items")
  val items: List<ChartItem>? = null
)
