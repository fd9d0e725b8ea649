/*
 * Deletes the current discussion through the repository behind a transparent loading overlay.
 * Success emits an Empty event, while failure clears loading and emits a generic error message.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import app.route.Empty
import app.route.ErrorMessage

/**
 * Delete a discussion
 */
internal suspend fun DiscussionThreadViewModel.deleteDiscussion() {
    setState { copy(loading = true, loadingTransparentBackground = true) }
    discussionRepository.deleteDiscussion(
        unionId = unionId,
        discussionId = discussionId,
        config = config,
        kind = eventKind,
        eventId = eventId
    ).doOnSuccess {
        // Loading is not reset on success; the Empty event is the only signal sent.
        sendEvent(event = Empty())
    }.doOnError {
        setState { copy(loading = false) }
        sendEvent(
            event = ErrorMessage(
                message = resourceManager.getString(resId = R.string.something_went_wrong)
            )
        )
    }
}
