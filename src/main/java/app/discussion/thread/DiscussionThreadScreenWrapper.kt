/*
 * Stores the arguments of DiscussionScreenPreview in a function object that takes a Composer and a
 * flag, so the same content can be called again later with these stored values. Every field is
 * passed through unchanged.
 */
package app.discussion.thread

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

class DiscussionThreadScreenWrapper(private val startIndex: Int, private val discussionCallbacks: DiscussionThreadCallbacks, private val authorName: String, private val activity: String, private val activityPlaceholder: String, private val timeAgo: String, private val comments: List<DiscussionCommentReply>, private val discussionHeader: @Composable () -> Unit, private val isExpanded: Boolean, private val canReply: Boolean, private val canReplyToComment: Boolean) : (androidx.compose.runtime.Composer?, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer?, flag: Int) {
        // startIndex gets its lowest bit set (4 becomes 5) and goes through updateChangedFlags
        // before it is passed on.
        DiscussionScreenPreview(
            isExpanded = isExpanded,
            authorName = authorName,
            activity = activity,
            activityPlaceholder = activityPlaceholder,
            comments = comments,
            canReply = canReply,
            timeAgo = timeAgo,
            canReplyToComment = canReplyToComment,
            discussionCallbacks = discussionCallbacks,
            threadHeader = discussionHeader,
            composer = composer,
            startIndex = updateChangedFlags(startIndex or 1)
        )
    }
}
