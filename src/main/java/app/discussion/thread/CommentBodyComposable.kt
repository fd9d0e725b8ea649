/*
 * Holds the thread state and display values so DiscussionDetails can be called later as a
 * composable with a Composer, and lets Compose skip the call when the caller signals that nothing
 * changed.
 */
package app.discussion.thread

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import discussion.DiscussionThreadRoot
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

class CommentBodyComposable(val state: DiscussionThreadRoot, val authorName: String, val activity: String, val isExpanded: Boolean, val discussionCallbacks: DiscussionThreadCallbacks, val startIndex: Int, val changedFlags: Int)  {
    @Composable
    operator fun invoke(composer: Composer, flag: Int) {
        // With flag 2, 2 and 0xb is 2, so a skipping composer jumps to the group end; with flag 3
        // the result is 3, and DiscussionDetails runs again.
        if (flag and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Forwards the relevant bits of the caller's changed flags
            DiscussionDetails(
                state = state,
                authorName = authorName,
                activity = activity,
                isExpanded = isExpanded,
                discussionCallbacks = discussionCallbacks,
                composer = composer,
                startIndex = ((startIndex shr 15) and 0x1c00) or ((startIndex shr 6) and 0x70) or 8 or ((startIndex shr 21) and 0x380) or ((changedFlags shr 9) and 0xe000))
        }
    }
}
