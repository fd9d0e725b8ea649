/*
 * Forwards a click on the end-date field to the view model as a ShowDateTime event.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import zoom.SessionBoundary
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.route.ShowDateTime
import org.threeten.bp.LocalDateTime

internal class EndsDateClickAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (LocalDateTime?, SessionBoundary) -> Unit {
    override fun invoke(dateTime: LocalDateTime?, sessionBoundary: SessionBoundary) {
        // A null dateTime is replaced with the current local time, so the event always carries a
        // concrete value; the boundary argument is passed through as given.
        viewModel.sendEvent(
            event = ShowDateTime(dateTime = dateTime ?: LocalDateTime.now(), type = sessionBoundary ?: SessionBoundary.END)
        )
    }
}
