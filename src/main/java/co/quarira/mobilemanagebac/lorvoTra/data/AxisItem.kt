/*
 * Gson model for one axis entry: a label and an integer value.
 */
package co.quarira.mobilemanagebac.lorvoTra.data

import com.google.gson.annotations.SerializedName

data class AxisItem(
  @SerializedName("label")
  val label: String? = null,
  @SerializedName("value")
  val value: Int? = null
)
