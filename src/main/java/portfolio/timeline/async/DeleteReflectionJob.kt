/*
 * Deletes one reflection through the view model's timeline filter and, on success, removes it from
 * the displayed list. The job edits the view model's state directly: a transparent-background
 * loading flag is raised before the request and cleared after either outcome.
 */
package portfolio.timeline.async

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

class DeleteReflectionJob(
    private val resource: PortfolioResource,
    private val viewModel: PortfolioTimelineViewModel
) {
    suspend fun run() {
        viewModel.state = viewModel.state.copy(loading = true, loadingTransparentBackground = true)

        // With no selected student the student-side call is used; otherwise the teacher-side call
        // gets that student's id.
        val deleteResult = if (viewModel.selectedStudentId == null) {
            viewModel.timelineFilter.deleteReflectionStudent(resource.loggable.id)
                .executeRequest()
        } else {
            viewModel.timelineFilter.deleteReflectionTeacher(
                studentId = viewModel.selectedStudentId!!,
                resourceUid = resource.loggable.id
            ).executeRequest()
        }

        deleteResult.doOnSuccess {
            // Stops any playing audio of the resource before it disappears from the list.
            resource.getAudioEntities().forEach { audio -> viewModel.audioPlayingHelper.stopTrack(audio) }
            val currentList = viewModel.state.resourceList.toMutableList()
            currentList.removeIf { resource.id == it.id }
            viewModel.state = viewModel.state.copy(resourceList = currentList)
            viewModel.updateEmptyState()
        }.doOnError {
            // On failure the list is left as it was and a generic error message event is sent.
            viewModel.sendEvent(ErrorMessage2(viewModel.resourceManager.getString(R.string.something_went_wrong)))
        }

        viewModel.state = viewModel.state.copy(loading = false, loadingTransparentBackground = false)
    }
}
