package co.quarira.mobilemanagebac.portfolio.timeline.ui

import zoom.SessionBoundary as DateType
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.route.ShowDateTime
import org.threeten.bp.LocalDateTime

internal class StartsDateClickAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (LocalDateTime?, DateType) -> Unit {
    /**
     * A null boundary defaults to START, so this picker opens for the start date unless told
     * otherwise.
     */
    override fun invoke(dateTimeValue: LocalDateTime?, sessionBoundary: DateType) {
        viewModel.sendEvent(
            event = ShowDateTime(dateTime = dateTimeValue ?: LocalDateTime.now(), type = sessionBoundary ?: DateType.START)
        )
    }
}
