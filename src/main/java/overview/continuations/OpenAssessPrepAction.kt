/*
 * Opens the preparation link of an upcoming online assessment. It fetches the link through the
 * event repository for the viewer's role and, on success, emits a URL navigation on the view
 * model's leave flow. Entities without an assessment id are ignored.
 */
package overview.continuations

import app.event2.OnlineAssessmentLinkFetcher
import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity

class OpenAssessPrepAction(
    private val entity: UpcomingEntity,
    private val viewModel: OverviewViewModel
): suspend ()->Unit {
    override suspend operator fun invoke(){
        val assessId = entity.onlineAssessmentId ?: return

        // Get the required parameters from the viewModel
        val eventRepository = viewModel.eventRepository
        val role = viewModel.role
        val request = OnlineAssessmentLinkFetcher(
            eventRepository,
            role,
            assessId
        )

        // Execute the request
        val ret = executeRequest(request)

        // Handle the success case
        ret.doOnSuccess(EmitAssessPrepRequest(viewModel))
    }

    class EmitAssessPrepRequest(
        private val viewModel: OverviewViewModel
    ): suspend (String)->Unit {
        override suspend operator fun invoke(it: String) {
            viewModel.leaveFlow.emit(NavigateToUrl(it))
        }
    }
}
