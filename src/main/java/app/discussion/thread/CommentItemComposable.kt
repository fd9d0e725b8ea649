/*
 * Renders one row of the comment list: given an index from the lazy list, it takes that comment
 * and passes it to discussionItem together with the shared display flags. The per-row click
 * callbacks wrap DiscussionThreadCallbacks with the chosen comment, so each handler reports which
 * comment was acted on.
 */
package app.discussion.thread

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

class CommentItemComposable(
    private val comments: List<DiscussionCommentReply>,
    private val rteHost: String,
    private val showReplyCounter: Boolean,
    private val showEmojis: Boolean,
    private val discussionCallbacks: DiscussionThreadCallbacks,
    private val startIndex: Int,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, idx: Int) {
        // idx must lie in 0 until comments.size, or the list lookup throws.
        val item = comments[idx]
        // Each invocation builds new adapter objects, each bound to this item.
        val openCallback = ThreadCommentOpenCallback(discussionCallbacks, item)
        val replyCallback = ThreadCommentReplyCallback(discussionCallbacks, item)
        val moreCallback = ThreadCommentMoreCallback(discussionCallbacks, item)
        val emojiItemClickCallback = EmojiItemClickAdapter(discussionCallbacks, item)
        val emojiMenuClickCallback = EmojiMenuClickAdapter(discussionCallbacks, item)
        // The URL, web view creation and cached web view lookup callbacks are shared by all rows
        // and are passed through unchanged.
        discussionItem(
            item = item,
            rteHost = rteHost,
            showReplyCounter = showReplyCounter,
            showEmojis = showEmojis,
            onItemClick = openCallback,
            onReplyClick = replyCallback,
            onMoreClick = moreCallback,
            onEmojiClick = emojiItemClickCallback,
            onEmojiMenuClick = emojiMenuClickCallback,
            onUrlClick = discussionCallbacks.onCommentTextRteUrlClick,
            onWebViewCreate = discussionCallbacks.onWebViewCreate,
            getCachedWebView = discussionCallbacks.getCachedWebView
        )
    }
}
