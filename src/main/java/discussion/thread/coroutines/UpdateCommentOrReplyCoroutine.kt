/*
 * Sends an edit of one discussion item to the repository and applies the returned copy to the view
 * model's state. The target id is pendingPosition. When it equals commentId, the thread root is
 * edited; otherwise an entry of commentList is edited. The result is consumed in two places.
 * doOnSuccess swaps the edited item into commentList or rebuilds threadRoot. doOnError clears
 * loading and sends an error message event. Every state write copies the latest getState() value,
 * so fields this code does not touch keep whatever they hold at that moment.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import app.route.ErrorMessage2
import discussion.DiscussionThreadRoot

/**
 * Edits the comment, reply or thread root whose id is pendingPosition, replacing it in state with
 * the edited copy the repository returns.
 */
class UpdateCommentOrReplyCoroutine(
    private val viewModel: DiscussionThreadViewModel,
    private val body: String
) {
    /**
     * Operator invoke lets an instance be called like a function, and because it is suspend it
     * must run inside a coroutine.
     */
    suspend operator fun invoke() {
        val itemId = viewModel.commentId
        // Both ids are read once here, so later changes on the view model do not redirect this
        // edit. Example: commentId 5 and pendingPosition 5 edit the root with a null parent.
        // commentId 5 and pendingPosition 9 edit item 9 with parent 5.
        val pendingPosition = viewModel.pendingPosition

        // The root is the target when commentId equals pendingPosition; otherwise commentId is
        // passed as the parent id.
        val isEditThreadRoot = pendingPosition != null && itemId == pendingPosition

        // Without a pending id there is nothing to edit, so the call returns before any request or
        // state change.
        val commentOrReplyId = pendingPosition ?: return
        val result = if (isEditThreadRoot) {
            // Root privacy comes from the current threadRoot, and with no root in state the edit
            // is sent as not private.
            viewModel.discussionRepository.updateCommentOrReply(
                viewModel.unionId,
                viewModel.config,
                viewModel.discussionId,
                commentOrReplyId,
                body,
                viewModel.getState().threadRoot?.isPrivate == true,
                null,
                viewModel.eventKind,
                viewModel.eventId
            )
        } else {
            // A reply target must still be in commentList to read its privacy flag; if it is gone,
            // nothing is sent.
            val commentOrReply = viewModel.getState().commentList.firstOrNull { it.id == commentOrReplyId }
                ?: return
            viewModel.discussionRepository.updateCommentOrReply(
                viewModel.unionId,
                viewModel.config,
                viewModel.discussionId,
                commentOrReplyId,
                body,
                commentOrReply.isPrivate,
                itemId,
                viewModel.eventKind,
                viewModel.eventId
            )
        }

        // Runs after the repository call returns, so the flags are set only once the result
        // exists; success clears isProgress but leaves isError as set here.
        viewModel.setState(viewModel.getState().copy(loading = true, loadingTransparentBackground = true))

        result.doOnSuccess { cloned ->
            if (!isEditThreadRoot) {
                // A fresh mutable copy of the current list is edited, so the list held in state is
                // replaced rather than changed in place.
                val comments = viewModel.getState().commentList.toMutableList()
                // If the item left the list while the edit was in flight, the result is dropped
                // and loading is cleared.
                val updated = comments.find { it.id == commentOrReplyId } ?: run {
                    viewModel.setState(viewModel.getState().copy(loading = false))
                    return@doOnSuccess
                }
                // The returned copy takes the old entry's slot, so list order is kept and only
                // that entry changes.
                comments[comments.indexOf(updated)] = cloned
                viewModel.setState(viewModel.getState().copy(loading = false, commentList = comments))
            } else {
                // The root is rebuilt from the returned item; authorName is always null here.
                viewModel.setState(
                    viewModel.getState().copy(
                        loading = false,
                        threadRoot = DiscussionThreadRoot(
                            id = cloned.id,
                            gid = cloned.gid,
                            topic = null,
                            body = cloned.body,
                            isPrivate = cloned.isPrivate,
                            repliesCount = cloned.repliesCount,
                            createdAt = cloned.createdAt,
                            discussionCategory = cloned.discussionCategory,
                            author = cloned.author,
                            actions = cloned.actions,
                            reactionList = cloned.reactionList
                        )
                    )
                )
            }
        }.doOnError {
            // On failure the list and root keep their previous content, and a generic error
            // message is shown.
            viewModel.setState(viewModel.getState().copy(loading = false))
            // The message text is resolved through resourceManager when the failure is handled and
            // sent as an ErrorMessage2 event.
            viewModel.sendEvent(ErrorMessage2(viewModel.resourceManager.getString(R.string.something_went_wrong)))
        }
    }
}
