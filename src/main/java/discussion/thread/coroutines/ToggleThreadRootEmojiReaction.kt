/*
 * Adds or removes an emoji reaction on the thread root through the reaction repository, then puts
 * the returned reaction list on the root held in state.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.DiscussionThreadRoot

suspend fun DiscussionThreadViewModel.toggleThreadRootEmojiReaction(
    addReaction: Boolean,
    threadRoot: DiscussionThreadRoot,
    emojiId: String,
) {
    // If state has no thread root when the call succeeds, the safe call keeps it null and the
    // returned reactions are dropped.
    if (addReaction) {
        reactionRepository
            .addReaction(
                itemGid = threadRoot.gid,
                symbol = emojiId
            )
    } else {
        reactionRepository
            .removeReaction(
                itemGid = threadRoot.gid,
                symbol = emojiId
            )
    }.doOnSuccess { reactionList ->
        state = state.copy(
            threadRoot = state.threadRoot?.copy(
                reactionList = reactionList
            )
        )
    }
}
