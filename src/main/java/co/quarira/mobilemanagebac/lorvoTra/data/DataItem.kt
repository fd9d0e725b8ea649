package co.quarira.mobilemanagebac.lorvoTra.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * One point; the na flag marks a point with no applicable value.
 */
data class DataItem(
  @c_2("x")
  val x: Int? = null,
  @c_2("y")
  val y: Int? = null,
  @c_2("na")
  val na: Boolean? = null
)
