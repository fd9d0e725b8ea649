/*
 * Handles a like tap: it logs the action, shifts the local likes count by one before the network
 * call, then sends an unlike or like request and reports any non-empty failure message.
 */
package app.meldenia.pager

import app.route.ErrorMessage
import app.renvotec.BaseMeldeNiaViewModel.ActionType
import app.renvotec.repository.DislikeStreamAndResourceContinuation
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel

class OnLikeClickJob(
    private val resource: StreamResource,
    private val viewModel: MeldeNiaPagerViewModel
) {
    suspend fun run() {
        // Without a gid no request can be sent, so nothing changes.
        val id = resource.gid ?: return
        val repository = viewModel.repository

        // A resource not marked liked takes the unlike path: a count of 5 shows 4 at once.
        if (!resource.isLiked) {
            viewModel.logScreenEvent(ActionType.UNLIKE)
            resource.setLikesCount(resource.currentLikesCount - 1)

            executeRequest { DislikeStreamAndResourceContinuation(repository, resource, id).dislikeStreamAndResource() }.doOnFailure { _, message ->
                if (message.isNotEmpty()) {
                    viewModel.sendEvent(ErrorMessage(message))
                }
            }
        } else {
            viewModel.logScreenEvent(ActionType.LIKE)
            resource.setLikesCount(resource.currentLikesCount + 1)

            repository.likeStreamAndResource(id, resource).doOnFailure { _, message ->
                if (message.isNotEmpty()) {
                    viewModel.sendEvent(ErrorMessage(message))
                }
            }
        }
    }
}
