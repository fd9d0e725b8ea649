package co.quarira.mobilemanagebac.roster.classes.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Not Parcelable, unlike TermItem. Both fields stay raw strings, unparsed.
 */
data class TimetableScheduleItem(
    @JsonFieldName("periods")
    val periods: String? = null,
    @JsonFieldName("rotation_day")
    val rotationDay: String? = null
)
