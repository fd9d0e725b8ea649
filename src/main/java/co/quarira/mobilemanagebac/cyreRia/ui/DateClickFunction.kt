/*
 * Handles a date click by asking the view model to show the calendar dialog, passing the current
 * day and the view model's selected days.
 */
package co.quarira.mobilemanagebac.cyreRia.ui

import co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel
import co.quarira.mobilemanagebac.cyreRia.viewModel.ShowCalendarDialog
import zoom.SessionBoundary
import org.threeten.bp.LocalDateTime

class DateClickFunction(
    private val viewModel: CyreRiaViewModel
) : Function2<LocalDateTime, SessionBoundary, Unit> {
    override fun invoke(
        dateTime: LocalDateTime,
        dateType: SessionBoundary
    ) {
        val state = viewModel.state
        val day = state.day?.toLocalDate()
        // When the state holds no day, the click does nothing.
        if (day != null) {
            viewModel.sendEvent(ShowCalendarDialog(day, viewModel.selectedDays))
        }
    }
}
