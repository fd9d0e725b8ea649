package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.viewModel

import app.base.UiState

/**
 * The week pager: the page shown ([currentWeek]) and the page count ([weeksFromStartToEnd]);
 * -1 while not yet known.
 */
data class TimetablesWeekUiState(
    val role: String,
    val currentWeek: Int = -1,
    val weeksFromStartToEnd: Int = -1,
) : UiState
