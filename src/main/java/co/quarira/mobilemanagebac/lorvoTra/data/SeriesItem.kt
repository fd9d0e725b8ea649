package co.quarira.mobilemanagebac.lorvoTra.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * A named series with color, fill and points, all optional.
 */
data class SeriesItem(
  @c_2("color")
  val color: String? = null,
  @c_2("data")
  val data: List<DataItem>? = null,
  @c_2("name")
  val name: String? = null,
  @c_2("fill")
  val fill: String? = null
)
