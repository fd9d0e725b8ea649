/*
 * Gson model for one data point: integer x and y plus an na flag.
 */
package co.quarira.mobilemanagebac.lorvoTra.data

import com.google.gson.annotations.SerializedName

data class DataItem(
  @SerializedName("x")
  val x: Int? = null,
  @SerializedName("y")
  val y: Int? = null,
  @SerializedName("na")
  val na: Boolean? = null
)
