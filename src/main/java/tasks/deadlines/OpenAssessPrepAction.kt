/*
 * Opens an upcoming item's online assessment. When the entity has an assessment id, it fetches the
 * link through the view model's event repository and role, then sends a NavigateToUrl event on
 * success. Without an id nothing is requested.
 */
package tasks.deadlines

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.allaLio.allaLioPage.viewModel.AllaLioPageViewModel
import app.event2.OnlineAssessmentLinkFetcher
import app.route.NavigateToUrl

internal suspend fun openAssessPrep(entity: UpcomingEntity, viewModel: AllaLioPageViewModel) {
    entity.onlineAssessmentId?.let { eventId ->
        executeRequest(
            OnlineAssessmentLinkFetcher(viewModel.eventRepository, viewModel.role, eventId)
        ).doOnSuccess { url ->
            viewModel.sendEvent(NavigateToUrl(url))
        }
    }
}
