package co.quarira.mobilemanagebac.homeroom.advisoryComments.data

import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceUser
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so an entry missing either JSON key still parses; readers must
 * handle a null user or comment.
 */
data class AdvisoryCommentsItem(
    @c_2("user")
    val user: AttendanceUser? = null,
    @c_2("advisor_comment")
    val advisorComment: String? = null
)
