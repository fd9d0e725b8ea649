/*
 * Deletes the comment held in commentState through the repository, then updates the local thread
 * state. Nothing happens when commentState is null. On success the comment is removed from a copy
 * of the list, the discussion is fetched again, the count label is updated and the new list is
 * published. On failure loading is cleared and an error message is sent. commentState is reset
 * after either outcome.
 */
package discussion.thread.coroutines

import androidx.lifecycle.viewModelScope
import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch

fun DiscussionThreadViewModel.deleteDiscussionComment() = viewModelScope.launch {
    commentState?.let { selected ->
        setState { copy(loading = true, loadingTransparentBackground = true) }
        executeRequest {
            discussionRepository.deleteCommentOrReply(
                unionId = unionId,
                commentId = selected.id,
                eventId = eventId,
                discussionId = discussionId,
                eventKind = eventKind,
                config = config
            )
        }.doOnSuccess {
            // toMutableList builds a new list, so the list held in state is not changed before
            // setState.
            state.commentList.toMutableList().apply {
                removeIf { comment -> comment.id == selected.id }
            }.also { newList ->
                fetchDiscussion()
                updateCommentCountLabel()
                // emptyList follows the new list. For example, deleting the only comment leaves
                // zero entries, so emptyList becomes true.
                setState { copy(loading = false, commentList = newList, emptyList = newList.isEmpty()) }
            }
        }.doOnError {
            setState { copy(loading = false) }
            sendEvent(ErrorMessage2(resourceManager.getString(R.string.something_went_wrong)))
        }
        // Clearing the selection means a repeat call with no new selection does nothing.
        commentState = null
    }
}
