package co.quarira.mobilemanagebac.portfolio.timeline.ui

import zoom.SessionBoundary as DateType
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.route.ShowDateTime
import org.threeten.bp.LocalDateTime

internal class EndsDateClickAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (LocalDateTime?, DateType) -> Unit {
    /**
     * A null boundary defaults to END, mirroring the start-date adapter.
     */
    override fun invoke(dateTimeValue: LocalDateTime?, sessionBoundary: DateType) {
        viewModel.sendEvent(
            event = ShowDateTime(dateTime = dateTimeValue ?: LocalDateTime.now(), type = sessionBoundary ?: DateType.END)
        )
    }
}
