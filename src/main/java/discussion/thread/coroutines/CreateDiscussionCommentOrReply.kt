/*
 * Submits the composed comment or reply through the repository, using the thread identifiers plus
 * the text and options held in state. It reloads the first page of comments whatever the outcome.
 * It then either clears the text and bumps the root's reply count, or stops loading and emits a
 * generic error.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import app.route.ErrorMessage

/**
 * Add a new comment or reply to the thread.
 */
internal suspend fun DiscussionThreadViewModel.createDiscussionCommentOrReply() {
    setState { copy(loading = true, loadingTransparentBackground = true) }
    // One snapshot supplies the text and both options sent in the request.
    val currentState = state
    val result = discussionRepository.createCommentOrReply(
        unionId,
        discussionId,
        config,
        currentState.commentText,
        currentState.notifyMembersOption,
        currentState.privateOption,
        commentId,
        eventKind,
        eventId
    )
    // Runs before the result is inspected, so the list reloads even when creation fails.
    loadCommentList(1)
    result.doOnSuccess {
        // The reply count grows by one locally, and stays null when there is no thread root.
        setState {
            copy(
                loading = false,
                commentText = "",
                threadRoot = threadRoot?.copy(
                    repliesCount = threadRoot.repliesCount + 1
                )
            )
        }
        updateCommentCountLabel()
    }.doOnError {
        setState { copy(loading = false) }
        sendEvent(
            event = ErrorMessage(
                message = resourceManager.getString(resId = R.string.something_went_wrong)
            )
        )
    }
}
