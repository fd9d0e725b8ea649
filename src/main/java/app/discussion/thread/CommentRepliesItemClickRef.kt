/*
 * Handles a tap on a comment's replies entry. It sends the same OpenDiscussionComment event as a
 * plain comment tap, built from the view model's discussion context.
 */
package app.discussion.thread

import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.thread.coroutines.OpenDiscussionComment

internal class CommentRepliesItemClickRef(
    private val viewModel: DiscussionThreadViewModel,
) : (DiscussionCommentReply) -> Unit {
    override fun invoke(comment: DiscussionCommentReply) {
        // When viewModel.isReply is true the tap does nothing. Replies of a reply are therefore
        // never opened from here.
        if (!viewModel.isReply) {
            // The discussion id is passed as a string and the opening date is read from the
            // current state at tap time.
            viewModel.sendEvent(
                OpenDiscussionComment(
                    discussionId = viewModel.discussionId.toString(),
                    commentId = comment.id,
                    isEditable = viewModel.isEditable,
                    unionId = viewModel.unionId,
                    config = viewModel.config,
                    eventType = viewModel.eventType,
                    eventId = viewModel.eventId,
                    discussionOpeningDate = viewModel.state.discussionOpeningDate,
                ),
            )
        }
    }
}
