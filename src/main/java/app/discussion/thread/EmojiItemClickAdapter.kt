/*
 * Binds a comment to the thread callbacks so a row's emoji chip only needs to report the reaction,
 * while onCommentEmojiItemClick still receives the comment it belongs to.
 */
package app.discussion.thread

import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

class EmojiItemClickAdapter(private val discussionCallbacks: DiscussionThreadCallbacks, private val comment: DiscussionCommentReply) : (EmojiReaction) -> Unit {
    override fun invoke(reaction: EmojiReaction) {
        discussionCallbacks.onCommentEmojiItemClick(comment, reaction)
    }
}
