/*
 * A composable lambda that captures a thread root, its author and date text, the private flag and
 * the callbacks, and when invoked renders DiscussionDetails with exactly those values.
 */
package app.discussion.thread

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks
import discussion.DiscussionThreadRoot

private class ThreadContentLambda(
    private val thread: DiscussionThreadRoot,
    private val authorText: String,
    private val dateText: String,
    private val isPrivate: Boolean,
    private val callbacks: DiscussionThreadCallbacks
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { DiscussionDetails(thread, authorText, dateText, isPrivate, callbacks) }
}
