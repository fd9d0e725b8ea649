/*
 * Toggles an emoji reaction on a comment when its reaction chip is tapped, and launches the update
 * in the view model's coroutine scope so the tap returns at once.
 */
package app.discussion.thread

import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.thread.coroutines.toggleCommentEmojiReaction
import kotlinx.coroutines.launch

class CommentEmojiItemClickHandler(private val discussionThreadViewModel: DiscussionThreadViewModel) : (DiscussionCommentReply, EmojiReaction) -> Unit {
    override fun invoke(comment: DiscussionCommentReply, reaction: EmojiReaction) {
        // A reaction the user already liked is removed (add is false), and an unliked one is
        // added.
        val add = !reaction.liked
        val symbol = reaction.symbol
        discussionThreadViewModel.scope.launch {
            discussionThreadViewModel.toggleCommentEmojiReaction(add, comment, symbol)
        }
    }
}
