/*
 * Screen state for commenting on attendance, holding the category list and an optional
 * AttendanceItem.
 */
package co.quarira.mobilemanagebac.attendance.comment.viewModel

import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceCategory
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceItem
import co.quarira.mobilemanagebac.quickadd.StringUiData
import app.base.UiState

/**
 * Every field has a default, so the no-argument constructor gives the empty initial state, with
 * both errors set to StringUiData.EMPTY_VALUE.
 */
data class AttendanceCommentUiState(
    val categories: List<AttendanceCategory> = emptyList(),
    val attendanceItem: AttendanceItem? = null,
    val statusError: StringUiData = StringUiData.EMPTY_VALUE,
    val commentError: StringUiData = StringUiData.EMPTY_VALUE
) : UiState
