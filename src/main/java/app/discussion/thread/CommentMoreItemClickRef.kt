/*
 * Opens the per-comment action dialog by converting the comment's actions into dialog items.
 */
package app.discussion.thread

import androidx.appcompat.app.ScreenHelpers
import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.thread.coroutines.ActionItemList

internal class CommentMoreItemClickRef(
    private val viewModel: DiscussionThreadViewModel,
) : (DiscussionCommentReply) -> Unit {
    override fun invoke(comment: DiscussionCommentReply) {
        // The comment is stored before the event is sent, so whatever handles the chosen item can
        // read which comment it applies to.
        viewModel.commentState = comment
        viewModel.sendEvent(ActionItemList(items = ScreenHelpers.toDialogItems(comment.actions, viewModel.iconsRepository)))
    }
}
