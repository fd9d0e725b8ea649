package co.quarira.mobilemanagebac.calendar.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields stay null when the server omits them.
 */
data class CurrentRotationDayResponse (
    @JsonFieldName("date")
    val date : String? = null,
    @JsonFieldName("rotation_day")
    val rotationDay : Int? = null
)
