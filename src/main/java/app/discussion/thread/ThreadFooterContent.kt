/*
 * Draws a single overflow icon button whose click is routed through the thread callbacks.
 */
package app.discussion.thread

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

internal class ThreadFooterContent(
    private val callbacks: DiscussionThreadCallbacks,
) {
    @Composable
    operator fun invoke() {
        // The click handler is remembered per callbacks instance, so recompositions with the same
        // callbacks reuse one object. When callbacks changes, a new handler is built. Clicking
        // ends up in callbacks.onMenuClick.
        val onMore = remember(callbacks) { ThreadRootRepliesCallback(callbacks) }
        IconButton(onClick = onMore) {
            // No content description is given, so accessibility services get no label for this
            // button.
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }
    }
}
