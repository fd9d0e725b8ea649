package app.ui.events

import app.ui2.DateFormats
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.data.TimetablesResponse
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.viewModel.TimetablesDayUiState
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.viewModel.TimetablesDayViewModel

/**
 * Sets the state's `rotationDay` from the schedule item whose date matches the state's current date.
 *
 * The item's rotation day is formatted with `R.string.rotation_day`; when there is no matching item,
 * no rotation day, or it is empty, `rotationDay` becomes "".
 */
suspend fun ShowRotationDayCoroutine(viewModel: TimetablesDayViewModel) {
    val currentDate = viewModel.getState().currentDate
    // The date is formatted with the server format so that it can be compared as a string with
    // each item's date.
    val date = DateFormats.serverDateFormatter.format(currentDate)
    val scheduleItems = viewModel.scheduleItems

    // Find the current date's item, then format its rotation day (null-safe at each step).
    val rotationDay: String? =
        scheduleItems?.firstOrNull { it.date == date }?.rotationDay?.toString()
            ?.takeIf { it.isNotEmpty() }
            ?.let { viewModel.resourceManager.getFormattedString(R.string.rotation_day, it) }

    // The state always gets a non-null string, and "" clears any rotation day shown earlier.
    viewModel.setState(
        viewModel.getState().copy(
            rotationDay = rotationDay ?: ""
        )
    )
}
