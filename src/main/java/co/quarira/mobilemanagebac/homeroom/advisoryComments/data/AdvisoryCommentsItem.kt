/*
 * Gson model for one advisory comment: the user it belongs to and the advisor's text, either
 * possibly absent.
 */
package co.quarira.mobilemanagebac.homeroom.advisoryComments.data

import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceUser
import com.google.gson.annotations.SerializedName

data class AdvisoryCommentsItem(
    @SerializedName("user")
    val user: AttendanceUser? = null,
    @SerializedName("advisor_comment")
    val advisorComment: String? = null
)
