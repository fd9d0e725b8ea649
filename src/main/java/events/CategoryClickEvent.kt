package events

import app.base.UiEvent
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceCategory
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceItem

/**
 * Asks the screen to open the status editor for [attendanceItem]; the item's own status is the
 * one marked as chosen.
 */
data class CategoryClickEvent(
    val attendanceItem: AttendanceItem,
    val categories: List<AttendanceCategory>,
    val selectedCategory: AttendanceCategory? = attendanceItem.attendanceCategory,
) : UiEvent
