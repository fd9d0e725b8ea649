/*
 * Handles each selected week page by turning its index into a date, where page n is
 * DateFormats.referenceDate plus n weeks. It then reloads the calendar's timetable data, updates
 * the parent's month and year, and stores n as currentWeek.
 */
package timetables.week.ui2

import androidx.viewpager2.widget.ViewPager2
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.viewModel.TimetablesWeekUiState
import calendar.tasks.loadTimetablesActions
import app.ui2.DateFormats

class WeekPageChangeCallback(private val fragment: TimetablesWeekFragment) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        with(fragment.calendarViewModel) {
            initialDate = DateFormats.referenceDate.plusWeeks(position.toLong())
            // Cancelling the previous job first keeps only one load running, so a fast swipe ends
            // on the last page's data.
            refreshJob?.cancel()
            refreshJob = launchTask { loadTimetablesActions() }
        }
        with(fragment.dayWeekViewModel) {
            updateMonthAndYear(DateFormats.referenceDate.plusWeeks(position.toLong()))
        }
        with(fragment.weekViewModel) {
            setState(state.value.copy(currentWeek = position))
        }
    }
}
