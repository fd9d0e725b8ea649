/*
 * Gson target for a timetable schedule, whose rotation_day and periods keys both arrive as
 * strings, or null if missing.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data.dto

import com.google.gson.annotations.SerializedName

data class TimetableSchedule(
    @SerializedName("rotation_day")
    val rotationDay: String? = null,
    @SerializedName("periods")
    val periods: String? = null
)
