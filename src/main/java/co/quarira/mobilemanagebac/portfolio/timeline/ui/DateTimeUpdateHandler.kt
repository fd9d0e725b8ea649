/*
 * Applies a date and time picked for one end of the filter range to the view model's filter state.
 * Whichever end is set, the other end is moved if needed so that start never falls after end.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import zoom.SessionBoundary
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import org.threeten.bp.LocalDateTime

class DateTimeUpdateHandler(
    private val receiver: PortfolioTimelineViewModel
) : (Int, Int, Int, Int, Int, SessionBoundary) -> Unit {

    override fun invoke(day: Int, month: Int, year: Int, hour: Int, minute: Int, boundary: SessionBoundary) {
        with(receiver) {
            // The arguments arrive as day, month, year but are reordered for LocalDateTime.of,
            // which throws DateTimeException for values out of range, such as month 13.
            val date = LocalDateTime.of(year, month, day, hour, minute)
            with(state.filterUiState) {
                var start = startDate
                var end = endDate
                // Any boundary other than START or END returns without touching state.
                when (boundary) {
                    SessionBoundary.START -> {
                        start = date
                        // Example: the range runs 1 to 5 June, and start is set to 12 June; end is
                        // pulled to 12 June, so the range collapses to one instant.
                        if (end.isBefore(date)) end = date
                    }
                    SessionBoundary.END -> {
                        end = date
                        if (start.isAfter(date)) start = date
                    }
                    else -> return
                }
                // Both ends are written in a single copy, so the state never holds a reversed
                // range.
                setState(state.copy(filterUiState = state.filterUiState.copy(startDate = start, endDate = end)))
            }
        }
    }
}
