/*
 * Turns a no-argument click into a call to the callbacks' onSendCommentReply.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

internal class ThreadRootOptionsCallback(
    private val callbacks: DiscussionThreadCallbacks,
) : () -> Unit {
    override fun invoke() {
        callbacks.onSendCommentReply()
    }
}
