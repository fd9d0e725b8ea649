/*
 * Fills a lazy list with the thread: one header item first, then one item per comment. The header
 * is built from the thread header content and the author and activity fields. A single
 * CommentItemComposable draws every comment row by indexing into the same comments list that sets
 * the item count.
 */
package app.discussion.thread

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

class DiscussionListContent(private val startIndex: Int, private val discussionCallbacks: DiscussionThreadCallbacks, private val authorName: String, private val activity: String, private val activityPlaceholder: String, private val timeAgo: String, private val comments: List<DiscussionCommentReply>, private val threadHeader: @Composable () -> Unit, private val isExpanded: Boolean, private val canReply: Boolean, private val canReplyToComment: Boolean) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val headerItem = ThreadHeaderItem(threadHeader, startIndex, isExpanded, authorName, activity, activityPlaceholder)
        lazyListScope.item { headerItem(this) }
        val commentItem = CommentItemComposable(
            comments = comments,
            authorName = timeAgo,
            isExpanded = canReply,
            canReply = canReplyToComment,
            discussionCallbacks = discussionCallbacks,
            startIndex = startIndex
        )
        // Each key is whatever CommentKeySelector returns for the comment at that index, and
        // contentType is null for every row through NullResultFunction.
        lazyListScope.items(
            count = comments.size,
            key = IndexedItemInvoker(CommentKeySelector, comments),
            contentType = IndexedItemDefaultInvoker(
                NullResultFunction,
                comments
            ),
            itemContent = { idx -> commentItem(this, idx) }
        )
    }
}
