package discussion.thread.coroutines

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import app.route.ErrorMessage

/**
 * Add a new comment or reply to the thread.
 */
internal suspend fun DiscussionThreadViewModel.createDiscussionCommentOrReply() {
    setState { copy(isLoading = true, isMainLoading = true) }
    // Reads the state after the loading flags are set, so the request uses the comment text as it
    // stands.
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
    // The list is reloaded from page 1 whether the request succeeded or failed.
    loadCommentList(1)
    result.doOnSuccess {
        setState {
            copy(
                isLoading = false,
                commentText = "",
                threadRoot = threadRoot?.copy(
                    repliesCount = threadRoot.repliesCount + 1,
                    reactionList = null
                )
            )
        }
        // Runs after the reply count is raised so the label shows the new total.
        updateCommentCountLabel()
    }.doOnError {
        setState { copy(isLoading = false) }
        sendEvent(
            event = ErrorMessage(
                message = resourceManager.getString(id = R.string.something_went_wrong)
            )
        )
    }
}
