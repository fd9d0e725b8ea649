/*
 * Gson-mapped year group with color, name and id, each nullable and defaulting to null.
 */
package co.quarira.mobilemanagebac.calendar.data

import com.google.gson.annotations.SerializedName

data class ResponseYearGroup(
    @SerializedName("color") val color: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null
)
