/*
 * Groups the attendance comment screen's handlers; only onCommentChange takes an argument, a
 * String.
 */
package co.quarira.mobilemanagebac.attendance.comment.ui

data class AttendanceCommentCallBacks(
    val onNavigationButtonClick: () -> Unit,
    val onCategoryClick: () -> Unit,
    val onCommentChange: (String) -> Unit,
    val onDoneClick: () -> Unit
)
