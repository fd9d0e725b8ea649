package co.quarira.mobilemanagebac.lorvoTra.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Chart response; a missing items key leaves the list null rather than empty.
 */
data class AssessmentChartsResponse(
  @c_2("items")
  val items: List<ChartItem>? = null
)
