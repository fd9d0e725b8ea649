/*
 * Gson maps periods and rotation day as raw strings; missing keys stay null.
 */
package co.quarira.mobilemanagebac.roster.classes.data.response

import com.google.gson.annotations.SerializedName

data class TimetableScheduleItem(
    @SerializedName("periods")
    val periods: String? = null,
    @SerializedName("rotation_day")
    val rotationDay: String? = null
)
