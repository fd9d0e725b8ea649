/*
 * Bundles, as function-typed properties, the handlers that a discussion thread screen invokes for
 * navigation, refresh, scrolling, menus, emoji reactions, rich-text links, comment composing and
 * user-mention dialogs. Comment-level handlers receive the DiscussionCommentReply they concern,
 * while thread-root handlers take only the emoji or link. Two pairs handle RteViewer instances: a
 * create hook and a getter that may return null, one keyed by comment and one for the header.
 */
package co.quarira.mobilemanagebac.discussion.discussionThread.ui

import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.rte.viewer.ui.RteViewer
import app.discussion.model.DiscussionCommentReply

/**
 * Being a data class, equality compares each lambda by reference, so rebuilding any lambda yields
 * an unequal instance.
 */
data class DiscussionThreadCallbacks(
    val onNavigationButtonClick: () -> Unit,
    val onSwipeRefresh: () -> Unit,
    val onListScroll: (itemsBeforeTheTop: Int) -> Unit,
    val onMenuClick: () -> Unit,
    val onThreadRootMoreClick: () -> Unit,
    val onThreadRootEmojiClick: (EmojiReaction) -> Unit,
    val onThreadRootEmojiMenuClick: (emoji: String) -> Unit,
    val onThreadRootRteUrlClick: (String) -> Unit,
    val onCommentItemClick: (DiscussionCommentReply) -> Unit,
    val onCommentRepliesItemClick: (DiscussionCommentReply) -> Unit,
    val onCommentMoreItemClick: (DiscussionCommentReply) -> Unit,
    val onCommentEmojiItemClick: (DiscussionCommentReply, EmojiReaction) -> Unit,
    val onCommentEmojiMenuClick: (originCommentOrReply: DiscussionCommentReply, emoji: String) -> Unit,
    val onCommentTextRteUrlClick: (String) -> Unit,
    val onWriteNewCommentOrReplyClick: () -> Unit,
    val onPrivateOptionCheckedChange: (Boolean) -> Unit,
    val onNotifyMembersOptionCheckedChange: (Boolean) -> Unit,
    val onSendCommentReply: () -> Unit,
    val onWebViewCreate: (DiscussionCommentReply, RteViewer) -> Unit,
    val getCachedWebView: (DiscussionCommentReply) -> RteViewer?,
    val onUserMentionDialogDismiss: () -> Unit,
    val onUserMentionBrowseProfileClick: () -> Unit,
    val onUserMentionEmailLongClick: (email: String) -> Unit,
    val onUserMentionPhoneClick: (phone: String) -> Unit,
    val onRteViewerHeaderCreate: (RteViewer) -> Unit,
    val getCachedHeaderRteViewer: () -> RteViewer?,
)
