/*
 * State of the day timetable screen: the selected date, the last date the calendar allows, the
 * rotation day label, and the loaded excusals and periods per date, which stay null until a load
 * succeeds.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.viewModel

import app.base.UiState

import app.timetables.ui.CyreRia

import org.threeten.bp.LocalDate

data class TimetablesDayUiState(
    val currentDate: LocalDate,
    val endOfCalendar: LocalDate,
    val showTodayInSelectedDateInCalendar: Boolean,
    val rotationDay: String,
    val attendanceExcusalsDayItems: List<CyreRia>?,
    val weekItems: Map<LocalDate, List<Any>>?
) : UiState
