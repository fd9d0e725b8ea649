/*
 * Deletes a chat message's comment. It first drops the comment from the local comments flow, then
 * asks the repository to delete it while a non-blocking loading state is shown. Finally it stops
 * any audio still playing for that message.
 */
package portfolio.comments.coroutines

import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel
import kotlinx.coroutines.flow.update
import popup.PaginationState

internal suspend fun CommentsViewModel.deleteMessageConfirmCoroutine(
    commentId: String,
    message: ChatItem.Message
) {
    // Only the first comment whose id equals the message id is removed, before the request runs.
    // If none matches, the list is left untouched.
    val comment = commentsState.value?.find { it?.id == message.id }
    if (comment != null) {
        val newList = commentsState.value?.toMutableList().apply {
            this?.remove(comment)
        }
        commentsState.update { newList }
    }
    state = state.copy(loadingType = PaginationState.NON_BLOCKING)
    executeRequest {
        commentsRepository.deleteComment(
            resourceGid = commentId,
            commentId = message.id
        )
    }
    state = state.copy(loadingType = PaginationState.NONE)
    // The message is looked up in state.items after the request, and its track is stopped only if
    // it still has audio playing data.
    val item =
        state.items.firstOrNull { it is ChatItem.Message && it.id == message.id } as? ChatItem.Message
    item?.audioPlayingData?.let {
        audioPlayingHelper.stopTrack(it)
    }
}
