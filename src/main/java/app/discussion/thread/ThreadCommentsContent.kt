/*
 * Packages everything DiscussionCommentSection needs into one composable lambda object. The thread
 * screen can then hold the comment area as a value and invoke it later. Root-post text, flags, the
 * comment list, permission flags, labels, display toggles and the callbacks are captured at
 * construction. They are passed through unchanged each time the object is invoked.
 */
package app.discussion.thread

import androidx.compose.runtime.Composable
import app.discussion.model.DiscussionCommentReply
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks
import discussion.DiscussionThreadRoot

/**
 * All values are fixed at construction. To show new data a new instance must be created, because
 * nothing here reads live state. The state parameter may be null, and it is forwarded as-is.
 */
internal class ThreadCommentsContent(
    private val isRootExpanded: Boolean,
    private val isLoading: Boolean,
    private val rootAuthor: String,
    private val rootTimestamp: String,
    private val isRootEdited: Boolean,
    private val rootBody: String,
    private val state: DiscussionThreadRoot?,
    private val comments: List<DiscussionCommentReply>,
    private val canReply: Boolean,
    private val canEdit: Boolean,
    private val canDelete: Boolean,
    private val emptyText: String,
    private val title: String,
    private val subtitle: String,
    private val footer: String,
    private val showEmojiBar: Boolean,
    private val showAttachments: Boolean,
    private val showMentions: Boolean,
    private val showDivider: Boolean,
    private val callbacks: DiscussionThreadCallbacks,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The field named state becomes the threadRoot argument. Every other argument keeps its
        // own name.
        DiscussionCommentSection(
            isRootExpanded = isRootExpanded,
            isLoading = isLoading,
            rootAuthor = rootAuthor,
            rootTimestamp = rootTimestamp,
            isRootEdited = isRootEdited,
            rootBody = rootBody,
            threadRoot = state,
            comments = comments,
            canReply = canReply,
            canEdit = canEdit,
            canDelete = canDelete,
            emptyText = emptyText,
            title = title,
            subtitle = subtitle,
            footer = footer,
            showEmojiBar = showEmojiBar,
            showAttachments = showAttachments,
            showMentions = showMentions,
            showDivider = showDivider,
            callbacks = callbacks,
        )
    }
}
