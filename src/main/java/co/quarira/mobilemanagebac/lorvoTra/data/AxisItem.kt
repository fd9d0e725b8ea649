package co.quarira.mobilemanagebac.lorvoTra.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * One axis tick with its label and integer value.
 */
data class AxisItem(
  @c_2("label")
  val label: String? = null,
  @c_2("value")
  val value: Int? = null
)
