/*
 * Deletes one portfolio resource of any asset kind through the repository and updates the timeline
 * to match. The loading flag wraps the whole request, so it is cleared whether the delete succeeds
 * or fails. On success the resource's audio is stopped, the entry is dropped from state and the
 * empty state is recomputed. On failure only a generic error event is sent.
 */
package portfolio.timeline.async

import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

class DeleteResourceJob(
    private val resource: PortfolioResource,
    private val viewModel: PortfolioTimelineViewModel,
) {
    suspend fun run() {
        viewModel.state = viewModel.state.copy(loading = true, loadingTransparentBackground = true)

        // Both branches call the same repository method. Only studentId differs: it is null when
        // no student is selected, and the selected id otherwise.
        val deleteResult = if (viewModel.selectedStudentId == null) {
            viewModel.portfolioResourceRepository
                .deleteResource(studentId = null, assetKind = resource.loggable.kind, resourceUid = resource.loggable.id)
                .executeRequest()
        } else {
            viewModel.portfolioResourceRepository
                .deleteResource(
                    studentId = viewModel.selectedStudentId,
                    assetKind = resource.loggable.kind,
                    resourceUid = resource.loggable.id,
                ).executeRequest()
        }

        deleteResult.doOnSuccess {
            resource.getAudioEntities().forEach { audio -> viewModel.audioPlayingHelper.stopTrack(audio) }
            val currentList = viewModel.state.resourceList.toMutableList()
            // The match is by id, so every entry sharing the deleted resource's id is removed.
            currentList.removeIf { resource.id == it.id }
            viewModel.state = viewModel.state.copy(resourceList = currentList)
            viewModel.updateEmptyState()
        }.doOnError {
            viewModel.sendEvent(ErrorMessage2(viewModel.resourceManager.getString(R.string.something_went_wrong)))
        }

        viewModel.state = viewModel.state.copy(loading = false, loadingTransparentBackground = false)
    }
}
