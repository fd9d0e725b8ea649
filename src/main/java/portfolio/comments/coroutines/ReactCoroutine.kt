/*
 * Toggles the current user's reaction on a comment. The reaction is removed if the user is already
 * in its userIds and added otherwise, then the returned comment replaces the old one in the
 * comments flow. Without a resourceGid or a matching comment, it does nothing.
 */
package portfolio.comments.coroutines

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.comments.data.AddRemoveCommentReactionBody
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel
import kotlinx.coroutines.flow.update
import lists.replaceAll
import loading.LoadingState
import results.processResult

internal suspend fun CommentsViewModel.reactCoroutine(commentId: Long, reaction: String) {
    val taskId = resourceGid ?: return
    val comment = commentsState.value?.find { it?.id == commentId } ?: return
    val reactions = comment.reactions.orEmpty()
    val totalReactionCount = reactions.size
    // A new kind of reaction is only accepted while fewer than 20 kinds exist
    val isAddingNewKind = totalReactionCount < 20
    val existingReaction = reactions.find { it?.reaction == reaction }
    // A kind that already exists can still be toggled at the limit. With 20 kinds, an existing
    // kind passes here, but a kind not present returns.
    if (!isAddingNewKind && existingReaction == null) return
    // A missing reaction or null userIds counts as not reacted, so addReaction is chosen.
    val currentUserReacted = existingReaction
        ?.userIds
        ?.contains(currentUserId) == true
    state = state.copy(loadingState = LoadingState.NON_BLOCKING)
    val body = AddRemoveCommentReactionBody(
        reaction = reaction
    )
    val result = if (currentUserReacted) {
        executeRequest {
            commentsRepository.removeReaction(
                taskId = taskId,
                commentId = commentId,
                body = body
            )
        }
    } else {
        executeRequest {
            commentsRepository.addReaction(
                taskId = taskId,
                commentId = commentId,
                body = body
            )
        }
    }
    state = state.copy(loadingState = LoadingState.NONE)
    // The old comment is found again by id in a copy of the list and swapped for the returned one.
    // If the flow holds null, it stays null.
    processResult(result) { updatedComment ->
        val newList = commentsState.value?.let { comments ->
            val currentList = ArrayList(comments)
            val oldComment = commentsState.value.orEmpty().find { it?.id == commentId }
            replaceAll(oldComment, updatedComment, currentList)
        }
        commentsState.update { newList }
    }
}
