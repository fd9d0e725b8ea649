/*
 * Gson serializes this into a JSON body carrying a date, optional periods and notes, a status code
 * and a list of user ids.
 */
package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import com.google.gson.annotations.SerializedName

data class HomeroomAttendanceRequestBody(
    @SerializedName("date") val date: String,
    @SerializedName("periods") private val periods: List<Int>?,
    @SerializedName("notes") private val notes: String?,
    @SerializedName("status") private val status: Int,
    @SerializedName("user_ids") private val userIds: List<Int>
)
