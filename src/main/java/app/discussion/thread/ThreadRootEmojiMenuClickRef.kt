/*
 * Adds or removes a thread-root reaction chosen from the emoji menu, deciding from the root's
 * current reaction list.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.thread.coroutines.toggleThreadRootEmojiReaction
import kotlinx.coroutines.launch

internal class ThreadRootEmojiMenuClickRef(
    private val viewModel: DiscussionThreadViewModel,
) : (String) -> Unit {
    override fun invoke(emojiSymbol: String) {
        // If no thread root is loaded, the selection does nothing.
        val root = viewModel.state.threadRoot ?: return
        // Adds the reaction unless the user has already reacted with this emoji
        val isLiked = root.reactionList.firstOrNull { it.symbol == emojiSymbol && it.liked } == null

        // For example, if reactionList holds that symbol with liked true, isLiked is false and the
        // reaction is removed. If the symbol is missing or not liked, it is added.
        viewModel.scope.launch {
            viewModel.toggleThreadRootEmojiReaction(
                addReaction = isLiked,
                threadRoot = root,
                emojiId = emojiSymbol,
            )
        }
    }
}
