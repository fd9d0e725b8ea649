/*
 * Binds one comment to the "more" callback, producing a no-argument click handler.
 */
package app.discussion.thread

import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

/**
 * Each instance is tied to one comment. Invoking it calls onCommentMoreItemClick with that
 * comment.
 */
internal class ThreadCommentMoreCallback(
    private val callbacks: DiscussionThreadCallbacks,
    private val comment: DiscussionCommentReply,
) : () -> Unit {
    override fun invoke() {
        callbacks.onCommentMoreItemClick(comment)
    }
}
