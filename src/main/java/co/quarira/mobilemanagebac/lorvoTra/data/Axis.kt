package co.quarira.mobilemanagebac.lorvoTra.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * X and y axis entries, each nullable when absent.
 */
data class Axis(
  @c_2("x")
  val x: List<AxisItem>? = null,
  @c_2("y")
  val y: List<AxisItem>? = null
)
