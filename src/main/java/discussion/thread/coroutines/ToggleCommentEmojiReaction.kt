/*
 * Adds or removes an emoji reaction on one comment through the view model's reaction repository.
 * On success, the returned reaction list replaces that comment's reactions in state.
 */
package discussion.thread.coroutines

import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

suspend fun DiscussionThreadViewModel.toggleCommentEmojiReaction(
    addReaction: Boolean,
    comment: DiscussionCommentReply,
    emojiId: String,
) {
    // Both branches return the repository result, so the doOnSuccess below applies to whichever
    // call ran.
    if (addReaction) {
        reactionRepository
            .addReaction(
                itemGid = comment.gid,
                symbol = emojiId
            )
    } else {
        reactionRepository
            .removeReaction(
                itemGid = comment.gid,
                symbol = emojiId
            )
    }.doOnSuccess { reactionList ->
        state.commentList
            .toMutableList()
            .let { list ->
                // Looked up by gid; if the comment is no longer in state, nothing is updated.
                val index = list.indexOfFirst { it.gid == comment.gid }
                if (index >= 0) {
                    // The server's list replaces the old reactions whole rather than being merged.
                    list[index] = list[index].copy(
                        reactionList = reactionList
                    )
                    // The list is a fresh copy, so state gets a new reference instead of being
                    // changed in place.
                    state = state.copy(commentList = list)
                }
            }
    }
}
