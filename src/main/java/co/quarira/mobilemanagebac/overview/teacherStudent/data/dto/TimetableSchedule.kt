package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Raw strings from the API; a missing key yields null.
 */
data class TimetableSchedule(
    @JsonFieldName("rotation_day")
    val rotationDay: String? = null,
    @JsonFieldName("periods")
    val periods: String? = null
)
