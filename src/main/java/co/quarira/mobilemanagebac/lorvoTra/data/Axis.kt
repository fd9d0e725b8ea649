/*
 * Gson model for a chart's x and y axis item lists.
 */
package co.quarira.mobilemanagebac.lorvoTra.data

import com.google.gson.annotations.SerializedName

data class Axis(
  @SerializedName("x")
  val x: List<AxisItem>? = null,
  @SerializedName("y")
  val y: List<AxisItem>? = null
)
