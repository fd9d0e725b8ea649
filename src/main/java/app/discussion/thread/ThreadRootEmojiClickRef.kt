/*
 * Toggles the user's reaction on the thread root when an existing reaction chip is tapped. The
 * network or state update runs in a coroutine on the view model scope.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import discussion.thread.coroutines.toggleThreadRootEmojiReaction
import kotlinx.coroutines.launch

internal class ThreadRootEmojiClickRef(
    private val viewModel: DiscussionThreadViewModel,
) : (EmojiReaction) -> Unit {
    override fun invoke(reaction: EmojiReaction) {
        // Without a loaded thread root, the tap is ignored.
        val root = viewModel.state.threadRoot ?: return
        // The liked flag of the tapped reaction is inverted. For example, liked true gives
        // addReaction false, which removes the reaction.
        val shouldAdd = !reaction.liked
        val emojiSymbol = reaction.symbol

        // Values are read before launching, so the coroutine uses the root and symbol present at
        // tap time.
        viewModel.scope.launch {
            viewModel.toggleThreadRootEmojiReaction(
                addReaction = shouldAdd,
                threadRoot = root,
                emojiId = emojiSymbol,
            )
        }
    }
}
