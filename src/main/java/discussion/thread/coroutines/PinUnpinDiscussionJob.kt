/*
 * Toggles the pin state of a discussion by sending either an unpin or a pin request, then mirrors
 * the server's answer into the thread screen state. The request object is chosen from the current
 * pin flag, executed through executeRequest, and its result drives one of two outcomes: a rebuilt
 * thread root on success or an error event on failure.
 */
package discussion.thread.coroutines

import app.route.ErrorMessage
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import discussion.DiscussionThreadRoot
import discussion.repository.PinDiscussionContinuation
import discussion.repository.UnpinDiscussionContinuation

/**
 * isPinned is the state before the toggle, so true sends the unpin request and false sends the pin
 * request.
 */
internal class PinUnpinDiscussionJob(
    private val isPinned: Boolean,
    private val viewModel: DiscussionThreadViewModel,
    private val discussionId: Int,
) {
    suspend operator fun invoke() {
        executeRequest(
            if (isPinned) {
                // Both request variants take identical arguments from the view model; only the
                // class differs, so any new argument must be added to both branches.
                UnpinDiscussionContinuation(
                    repository = viewModel.discussionRepository,
                    unionId = viewModel.unionId,
                    config = viewModel.config,
                    eventType = viewModel.eventKind,
                    eventId = viewModel.eventId,
                    discussionId = discussionId
                )
            } else {
                PinDiscussionContinuation(
                    repository = viewModel.discussionRepository,
                    unionId = viewModel.unionId,
                    config = viewModel.config,
                    eventType = viewModel.eventKind,
                    eventId = viewModel.eventId,
                    discussionId = discussionId
                )
            }
        ).doOnSuccess { discussion ->
            viewModel.state = viewModel.state.copy(
                threadRoot = DiscussionThreadRoot(
                    id = discussion.id,
                    gid = discussion.gid,
                    topic = discussion.topic,
                    body = discussion.body,
                    isPrivate = discussion.isPrivate,
                    repliesCount = discussion.repliesCount,
                    createdAt = discussion.createdAt,
                    discussionCategory = discussion.discussionCategory,
                    author = discussion.author,
                    actions = discussion.actions,
                    reactionList = discussion.reactionList
                ),
            )
        }.doOnError {
            // On failure the state is left as it was and only a generic error message, resolved
            // through the resource manager, is sent as an event.
            viewModel.sendEvent(ErrorMessage(viewModel.resourceManager.getString(R.string.something_went_wrong)))
        }
    }
}
