/*
 * Wraps a ReplyBar call as a composable lambda object for the thread header.
 */
package app.discussion.thread

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

/**
 * Captures title, author, timestamp, the edited, root, selected and highlighted flags, and the
 * callbacks. All are forwarded unchanged to ReplyBar on each invocation, and nothing is read from
 * live state.
 */
internal class ThreadHeaderContent(
    private val title: String,
    private val author: String,
    private val timestamp: String,
    private val isEdited: Boolean,
    private val isRoot: Boolean,
    private val isSelected: Boolean,
    private val isHighlighted: Boolean,
    private val callbacks: DiscussionThreadCallbacks,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ReplyBar(
            title = title,
            author = author,
            timestamp = timestamp,
            isEdited = isEdited,
            isRoot = isRoot,
            isSelected = isSelected,
            isHighlighted = isHighlighted,
            callbacks = callbacks,
        )
    }
}
