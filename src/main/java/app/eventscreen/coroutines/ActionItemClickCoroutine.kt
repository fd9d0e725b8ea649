/*
 * Reads the online assessment id from the current overview, fetches its link for the screen's
 * role, and sends a navigation event to that URL.
 */
package app.eventscreen.coroutines

import app.event2.OnlineAssessmentLinkFetcher
import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest

suspend fun EventViewModel.actionItemClickCoroutine() {
        // No request is made when no overview is loaded or it has no assessment id.
        val onlineAssessmentId = getState().eventOverView?.onlineAssessmentId ?: return
        executeRequest(
            OnlineAssessmentLinkFetcher(
                eventRepository,
                role,
                onlineAssessmentId
            )
        ).doOnSuccess { url ->
            sendEvent(NavigateToUrl(url))
        }
    }
