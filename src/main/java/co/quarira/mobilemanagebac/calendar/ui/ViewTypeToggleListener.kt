/*
 * Flips the page between DAY and LIST and emits the new mode on the view model's viewTypeState.
 * The mode is also applied to the fragment directly, without waiting for a collector.
 */
package co.quarira.mobilemanagebac.calendar.ui

import app.ui2.ResultCallback
import kotlinx.coroutines.launch
import app.calendar.data.CalendarViewMode

class ViewTypeToggleListener(
    private val fragment: CalendarPageFragment,
) : ResultCallback<String> {

    override fun onResult(item: String) {
        // Switches between the day view and the list view
        val newViewType = when (fragment.viewMode) {
            CalendarViewMode.DAY -> CalendarViewMode.LIST
            CalendarViewMode.LIST -> CalendarViewMode.DAY
        }
        val viewModel = fragment.calendarViewModel
        viewModel.scope.launch {
            viewModel.viewTypeState.emit(newViewType)
        }
        // Skips a second render if the mode was already applied by this point.
        if (newViewType != fragment.viewMode) {
            fragment.viewMode = newViewType
            fragment.renderEvents(false)
        }
    }
}
