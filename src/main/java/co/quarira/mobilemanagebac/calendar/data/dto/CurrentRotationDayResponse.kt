/*
 * Gson target for a date string and its rotation day number, both null when absent.
 */
package co.quarira.mobilemanagebac.calendar.data.dto

import com.google.gson.annotations.SerializedName

data class CurrentRotationDayResponse (
    @SerializedName("date")
    val date : String? = null,
    @SerializedName("rotation_day")
    val rotationDay : Int? = null
)
