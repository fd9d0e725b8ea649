package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import portfolio.timeline.async.TextValue

class ReflectionRteDetailsClickHandler(
    private val model: SinglePortfolioResourceViewModel
) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        // The analytics code is sent before navigating. A null reflection body becomes an empty
        // string, so the event is always posted.
        model.analyticsTracker.logTriggerActionEnum(26)
        model.sendEvent(TextValue(resource.loggable.body.orEmpty()))
    }
}
