/*
 * Picks a link fetcher by the viewer's role and runs it through executeRequest. On success, it
 * hands the fetched string to a callback that navigates to it.
 */
package app.eventscreen.coroutines

import app.event2.SubmissionAssessmentLinkFetcher
import app.event2.SubmissionOnlineAssessmentLinkFetcher
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest

class MoreDialogItemClickAction(
    private val viewModel: EventViewModel,
    private val itemId: Int,
    private val itemKey: String
) {
    // Fetches the link for the chosen item and opens it once the request succeeds
    suspend operator fun invoke() = if (!viewModel.rolesManager.isStudent()) {
        // Non-students use the assessment link, keyed by itemId alone.
        executeRequest {
            SubmissionAssessmentLinkFetcher(
                viewModel.eventRepository,
                viewModel.role,
                itemId
            )()
        }.doOnSuccess(MoreDialogMessageSecond(viewModel))
    } else {
        // Students use the online assessment link, which also needs itemKey.
        executeRequest {
            SubmissionOnlineAssessmentLinkFetcher(
                viewModel.eventRepository,
                viewModel.role,
                itemId,
                itemKey
            )()
        }.doOnSuccess(MoreDialogMessageFirst(viewModel))
    }
}
