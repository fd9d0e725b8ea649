/*
 * Binds a comment so the emoji menu reports only the chosen symbol, and passes both to
 * onCommentEmojiMenuClick.
 */
package app.discussion.thread

import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

class EmojiMenuClickAdapter(private val discussionCallbacks: DiscussionThreadCallbacks, private val comment: DiscussionCommentReply) : (String) -> Unit {
    override fun invoke(symbol: String) {
        discussionCallbacks.onCommentEmojiMenuClick(comment, symbol)
    }
}
