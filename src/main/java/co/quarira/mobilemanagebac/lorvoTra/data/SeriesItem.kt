/*
 * Gson model for one chart series: name, colour and fill strings and its data points.
 */
package co.quarira.mobilemanagebac.lorvoTra.data

import com.google.gson.annotations.SerializedName

data class SeriesItem(
  @SerializedName("color")
  val color: String? = null,
  @SerializedName("data")
  val data: List<DataItem>? = null,
  @SerializedName("name")
  val name: String? = null,
  @SerializedName("fill")
  val fill: String? = null
)
