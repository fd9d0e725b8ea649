/*
 * Screen state whose class details stay null until a fetch succeeds.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel

import app.base.UiState

data class ClassDetailsUiState(
    val classDetailsData: ClassDetailsData? = null,
    val loading: Boolean = false
) : UiState
