package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.route.NavigateToUrl
import app.events.model.ButtonLabel
import portfolio.timeline.async.NoOpAction

/**
 * Routes an event action on a timeline resource; action types other than submit, open and
 * gradebook are ignored.
 */
internal class ResourceItemEventActionAdapter(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource, Event) -> Unit {
    override fun invoke(resource: PortfolioResource, event: Event) {
        when (event.action) {
            ButtonLabel.SUBMIT -> {
                // Submit stores the resource in fourthResource, while open and gradebook store
                // it in thirdResource.
                viewModel.fourthResource = resource
                viewModel.sendEvent(event = NoOpAction())
            }
            ButtonLabel.OPEN -> {
                viewModel.thirdResource = resource
                // The resource is stored even when no action with id "open" carries a URL, in
                // which case nothing is navigated to.
                event.actions?.firstOrNull { it.id == "open" }?.url?.let {
                    viewModel.sendEvent(event = NavigateToUrl(it))
                }
            }
            ButtonLabel.GRADE_BOOK -> {
                viewModel.thirdResource = resource
                event.actions?.firstOrNull { it.id == "gradebook" }?.url?.let {
                    viewModel.sendEvent(event = NavigateToUrl(it))
                }
            }
            else -> Unit
        }
    }
}
