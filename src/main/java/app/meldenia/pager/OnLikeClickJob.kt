package app.meldenia.pager

import app.route.ErrorMessage
import app.renvotec.BaseMeldeNiaViewModel.ActionType
import app.renvotec.repository.LikeStreamAndResourceLambda
import app.renvotec.repository.UnlikeStreamAndResourceLambda
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel

class OnLikeClickJob(
    private val resource: StreamResource,
    private val viewModel: MeldeNiaPagerViewModel
) {
    suspend fun run() {
        // Resources without a gid are ignored: no event is logged and the count is unchanged.
        val id = resource.gid ?: return
        val repository = viewModel.repository

        if (!resource.isLiked) {
            viewModel.logActionEvent(ActionType.UNLIKE)
            // The count changes before the request and is not restored here if the request fails.
            resource.likesCount -= 1

            executeRequest(UnlikeStreamAndResourceLambda(repository, resource, id, null)).doOnFailure { _, message ->
                if (message.isNotEmpty()) {
                    viewModel.sendEvent(ErrorMessage(message))
                }
            }
        } else {
            viewModel.logActionEvent(ActionType.LIKE)
            resource.likesCount += 1

            executeRequest(LikeStreamAndResourceLambda(repository, resource, id, null)).doOnFailure { _, message ->
                if (message.isNotEmpty()) {
                    viewModel.sendEvent(ErrorMessage(message))
                }
            }
        }
    }
}
