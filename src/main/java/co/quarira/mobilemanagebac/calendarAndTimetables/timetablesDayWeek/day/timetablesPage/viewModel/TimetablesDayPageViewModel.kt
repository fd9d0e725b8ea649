/*
 * Backs one page of the day timetable pager. The page's date is worked out once, on first read,
 * from the saved pager position, and the UI state starts empty.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.viewModel

import androidx.lifecycle.SavedStateHandle

import app.base.StateViewModel

import org.threeten.bp.LocalDate

import app.ui2.DateFormats

class TimetablesDayPageViewModel(
    savedStateHandle: SavedStateHandle
) : StateViewModel<TimetablesPageUiState>(TimetablesPageUiState()) {

    override fun initialize() = Unit

    // Date of this page: the reference date shifted by the pager position.
    private val dateLazy = lazy { savedStateHandle.get<Int>("ARG_POSITION").let {
        // A missing position counts as 0, so the page shows the reference date itself; position 3
        // gives the reference date plus three days.
        val position = it ?: 0
        DateFormats.referenceDate.plusDays(position.toLong())
    }}
    val date: LocalDate get() = dateLazy.value
}
