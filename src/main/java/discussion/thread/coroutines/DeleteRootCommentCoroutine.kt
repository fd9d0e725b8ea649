/*
 * Deletes the thread's root comment, identified by commentId rather than commentState. On success
 * it sends an Empty event and leaves the loading flags as they were set. On failure it clears
 * loading and sends an error message.
 */
package discussion.thread.coroutines

import androidx.lifecycle.viewModelScope
import app.route.Empty
import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch

fun DiscussionThreadViewModel.deleteRootComment() = viewModelScope.launch {
    setState { copy(loading = true, loadingTransparentBackground = true) }
        executeRequest {
            discussionRepository.deleteCommentOrReply(
                unionId = unionId,
                commentId = commentId,
                eventId = eventId,
                discussionId = discussionId,
                eventKind = eventKind,
                config = config
            )
        }.doOnSuccess { sendEvent(Empty()) }
        .doOnError {
            // Only loading is reset, so loadingTransparentBackground keeps the value set earlier.
            setState { copy(loading = false) }
            sendEvent(ErrorMessage2(resourceManager.getString(R.string.something_went_wrong)))
        }
}
