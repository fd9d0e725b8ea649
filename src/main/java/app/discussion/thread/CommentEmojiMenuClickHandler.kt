/*
 * Handles picking an emoji from the reaction menu by toggling that symbol on the comment, and
 * launches the change in the view model's coroutine scope.
 */
package app.discussion.thread

import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.thread.coroutines.toggleCommentEmojiReaction
import kotlinx.coroutines.launch

class CommentEmojiMenuClickHandler(private val discussionThreadViewModel: DiscussionThreadViewModel) : (DiscussionCommentReply, String) -> Unit {
    override fun invoke(comment: DiscussionCommentReply, symbol: String) {
        // The reaction is added only when no liked reaction with this symbol exists; otherwise the
        // same call removes it.
        val emojiReaction = comment.reactionList.firstOrNull { it.symbol == symbol && it.liked }
        discussionThreadViewModel.scope.launch {
            discussionThreadViewModel.toggleCommentEmojiReaction(addReaction = emojiReaction == null, comment = comment, emojiId = symbol)
        }
    }
}
