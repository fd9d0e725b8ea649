package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import app.events.model.ButtonLabel
import app.route.NavigateToUrl
import portfolio.timeline.async.NoOpAction

class ResourceItemEventActionClickHandler(
    private val model: SinglePortfolioResourceViewModel
) : (PortfolioResource, Event) -> Unit {
    override fun invoke(resource: PortfolioResource, event: Event) {
        // Each action looks up only its own matching actions entry: "open" for OPEN and
        // "gradebook" for GRADE_BOOK. Only the first match is used. A
        // missing list, missing match or null url does nothing, and other types are ignored.
        when (event.action) {
            ButtonLabel.SUBMIT -> model.sendEvent(NoOpAction())
            ButtonLabel.OPEN -> event.actions?.firstOrNull {
                it.id == OPEN_URL_KEY
            }?.let { actionItem ->
                actionItem.url?.let { url ->
                    model.sendEvent(NavigateToUrl(url))
                } ?: Unit
            } ?: Unit
            ButtonLabel.GRADE_BOOK -> event.actions?.firstOrNull {
                it.id == GRADEBOOK
            }?.let { actionItem ->
                actionItem.url?.let { url ->
                    model.sendEvent(NavigateToUrl(url))
                } ?: Unit
            } ?: Unit
            else -> Unit
        }
    }

    companion object {
        private const val OPEN_URL_KEY = "open"
        private const val GRADEBOOK = "gradebook"
    }
}
