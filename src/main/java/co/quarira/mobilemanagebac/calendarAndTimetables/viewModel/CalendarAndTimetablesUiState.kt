package co.quarira.mobilemanagebac.calendarAndTimetables.viewModel

import app.base.UiState
import calendar.tasks.FilterState

/**
 * State of the calendar-and-timetables screen: the selected pager page and what its toolbar shows.
 * [needToInvalidateTimetables] asks the timetables child to rebuild; the child clears it again.
 */
data class CalendarAndTimetablesUiState(
    val currentPage: Int = 0,
    val showActions: Boolean = false,
    val showMenu: Boolean = false,
    val filterState: FilterState = FilterState.HIDDEN,
    val needToInvalidateTimetables: Boolean = false,
) : UiState
