/*
 * Deletes a discussion, then drops it from a copy of the shown list on success or sends a generic
 * error.
 */
package app.session

import app.discussion.model.Discussion
import app.route.ErrorMessage2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.data.executeRequest
import discussion.repository.DeleteDiscussionContinuation

suspend fun BaseDiscussionListViewModel<*>.deleteDiscussion(discussion: Discussion) {
    // Empty state is set before the request and undone after it, on success and failure alike.
    setEmptyState(isEmpty = true, clearDiscussions = true)
    val result = executeRequest(
        DeleteDiscussionContinuation(
            repository = discussionRepository,
            role = unionId,
            path = config,
            eventType = eventTypeEnum,
            eventId = eventId,
            discussionId = discussion.id
        )::execute
    )
    // Selection is cleared whatever the outcome.
    selectedDiscussion = null
    setEmptyState(isEmpty = false, clearDiscussions = false)
    result.doOnSuccess {
        setDiscussions(
            ArrayList(state.discussionList).apply {
                // removeIf drops every entry with this id, including duplicates.
                removeIf { it.id == discussion.id }
            }
        )
    }.doOnError {
        sendEvent(ErrorMessage2(resourceManager.getString(R.string.something_went_wrong)))
    }
}
