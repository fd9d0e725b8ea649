package discussion.thread.coroutines

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.DiscussionThreadRoot

/**
 * Adds or removes one emoji reaction on the thread root, keyed by its groupId.
 */
suspend fun DiscussionThreadViewModel.toggleThreadRootEmojiReaction(
    addReaction: Boolean,
    threadRoot: DiscussionThreadRoot,
    emojiId: String,
) {
    // doOnSuccess chains onto whichever repository call runs.
    if (addReaction) {
        reactionRepository
            .addReaction(
                id = threadRoot.groupId,
                reaction = emojiId
            )
    } else {
        // On success, the returned reaction list replaces the root's reactions. If
        // state.threadRoot is null, it stays null.
        reactionRepository
            .removeReaction(
                id = threadRoot.groupId,
                reaction = emojiId
            )
    }.doOnSuccess { reactionList ->
        state = state.copy(
            threadRoot = state.threadRoot?.copy(
                reactionList = reactionList
            )
        )
    }
}
