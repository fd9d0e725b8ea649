/*
 * Wraps the write-comment-or-reply callback in a no-argument lambda that fires it.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

fun CallbackTrigger(callbacks: DiscussionThreadCallbacks): () -> Unit = {
    callbacks.onWriteNewCommentOrReplyClick.invoke()
}
