/*
 * Binds one comment to the open callback, producing a no-argument click handler.
 */
package app.discussion.thread

import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

/**
 * Each instance holds a single comment and forwards it to onCommentItemClick when invoked.
 */
internal class ThreadCommentOpenCallback(
    private val callbacks: DiscussionThreadCallbacks,
    private val comment: DiscussionCommentReply,
) : () -> Unit {
    override fun invoke() {
        callbacks.onCommentItemClick(comment)
    }
}
