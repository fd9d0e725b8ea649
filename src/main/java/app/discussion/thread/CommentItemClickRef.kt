/*
 * Turns a tap on a discussion comment into navigation to that comment's own screen. It sends an
 * OpenDiscussionComment event built from the view model's discussion context.
 */
package app.discussion.thread

import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.thread.coroutines.OpenDiscussionComment

internal class CommentItemClickRef(
    private val viewModel: DiscussionThreadViewModel,
) : (DiscussionCommentReply) -> Unit {
    override fun invoke(comment: DiscussionCommentReply) {
        // Taps are ignored while viewModel.isReply is true. In that case no event is sent and
        // nothing else changes.
        if (!viewModel.isReply) {
            // Every field except commentId comes from the view model at the moment of the tap. The
            // opening date is read from the current state, so later state changes are picked up.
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
