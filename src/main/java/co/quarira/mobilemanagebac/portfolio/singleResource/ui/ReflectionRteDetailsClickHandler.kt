package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import navigation.OpenRteDetailsEvent

class ReflectionRteDetailsClickHandler(
    private val model: SinglePortfolioResourceViewModel
) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        // The analytics code is sent before navigating. A null details url becomes an empty
        // string, so the event is always posted.
        model.analytics.logEventCode(26)
        model.postEvent(OpenRteDetailsEvent(resource.details().url.orEmpty()))
    }
}
