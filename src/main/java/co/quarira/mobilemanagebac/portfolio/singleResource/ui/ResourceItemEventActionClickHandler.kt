package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel
import navigation.EmptyViewEvent
import eventtype.EventType
import viewevents.OpenPageEvent

class ResourceItemEventActionClickHandler(
    private val model: SinglePortfolioResourceViewModel
) : (PortfolioResource, Event) -> Unit {
    override fun invoke(resource: PortfolioResource, event: Event) {
        // Each action type looks up only its own matching actionItems entry: "open" for
        // OPEN_ACTION and "gradebook" for GRADEBOOK_ACTION. Only the first match is used. A
        // missing list, missing match or null url does nothing, and other types are ignored.
        when (event.type) {
            EventType.EMPTY_VIEW -> model.postEvent(EmptyViewEvent())
            EventType.OPEN_ACTION -> event.actionItems?.firstOrNull {
                it.type == OPEN_URL_KEY
            }?.let { actionItem ->
                actionItem.url?.let { url ->
                    model.postEvent(OpenPageEvent(url))
                } ?: Unit
            } ?: Unit
            EventType.GRADEBOOK_ACTION -> event.actionItems?.firstOrNull {
                it.type == GRADEBOOK
            }?.let { actionItem ->
                actionItem.url?.let { url ->
                    model.postEvent(OpenPageEvent(url))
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
