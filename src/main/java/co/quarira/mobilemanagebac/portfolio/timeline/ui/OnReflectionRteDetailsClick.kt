/*
 * Opens a reflection's rich-text details. It logs analytics trigger 26, then sends a TextValue
 * event carrying the body, or an empty string when the body is null.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import portfolio.timeline.async.TextValue

internal class OnReflectionRteDetailsClick(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource) -> Unit {

    override fun invoke(item: PortfolioResource) {
        viewModel.analyticsTracker.logTriggerActionEnum(26)
        viewModel.sendEvent(
            TextValue(item.loggable.body.orEmpty())
        )
    }
}
