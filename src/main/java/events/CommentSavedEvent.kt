package events

import app.base.UiEvent
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceItem

/**
 * Tells the screen that [attendanceItem], with its status and comment, is ready to hand back.
 */
data class CommentSavedEvent(val attendanceItem: AttendanceItem) : UiEvent
