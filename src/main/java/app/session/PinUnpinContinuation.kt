/*
 * Pins or unpins a discussion depending on its current pinned flag, shows loading on success and
 * sends a generic error event on failure.
 */
package app.session

import app.discussion.model.Discussion
import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import discussion.repository.PinDiscussionContinuation
import discussion.repository.UnpinDiscussionContinuation

suspend fun BaseDiscussionListViewModel<*>.pinUnpinDiscussion(isPinned: Boolean, discussion: Discussion) {
    // The list is emptied and cleared before either request; this function does not reset the
    // empty state afterwards.
    setEmptyState(isEmpty = true, clearDiscussions = true)
    // isPinned is the current state: false sends a pin request, true sends an unpin request, both
    // with the same six arguments.
    val result = if (!isPinned) {
        executeRequest(
            PinDiscussionContinuation(
                repository = discussionRepository,
                unionId = unionId,
                config = config,
                eventType = eventTypeEnum,
                eventId = eventId,
                discussionId = discussion.id
            )
        )
    } else {
        executeRequest(
            UnpinDiscussionContinuation(
                repository = discussionRepository,
                unionId = unionId,
                config = config,
                eventType = eventTypeEnum,
                eventId = eventId,
                discussionId = discussion.id
            )
        )
    }

    result.doOnSuccess {
        showLoading()
    }.doOnError {
        sendEvent(ErrorMessage2(resourceManager.getString(R.string.something_went_wrong)))
    }
}
