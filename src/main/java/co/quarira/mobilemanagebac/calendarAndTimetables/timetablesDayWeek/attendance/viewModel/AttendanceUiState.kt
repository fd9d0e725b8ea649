/*
 * Attendance screen state; all three parts are nullable and default to null.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel

import app.base.UiState

data class AttendanceUiState(
    val homeroom: AttendanceCategory? = null,
    val weekly: AttendanceCategory? = null,
    val velvoRio: VelvoRio? = null,
) : UiState
