/*
 * Holds the whole discussion-thread screen as one immutable value, covering loading and empty
 * flags, the thread root, its comments and the comment composer options. The reaction helpers in
 * this package change it only by copying it with new fields.
 */
package discussion.thread.coroutines

import app.base.UiState
import app.discussion.model.DiscussionCommentReply
import app.ui.MentionBrowseProfileUiState
import discussion.DiscussionThreadRoot

/**
 * Every field except rteHost has a default, so a new state starts out loading, with no comments
 * and the write-comment block shown.
 */
data class DiscussionThreadUiState(
    val loading: Boolean = true,
    val loadingTransparentBackground: Boolean = false,
    val toolbarTitle: String = "",
    val emptyList: Boolean = false,
    val emptyTitle: String = "",
    val emptyDescription: String = "",
    val discussionOpeningDate: String? = null,
    val threadRoot: DiscussionThreadRoot? = null,
    val commentList: List<DiscussionCommentReply> = emptyList(),
    val showReplyCounterInItems: Boolean = true,
    val showWriteCommentBlock: Boolean = true,
    val emojisEnabled: Boolean = true,
    val rteHost: String,
    val commentText: String = "",
    val commentTextHint: String = "",
    val commentReplyCounterText: String = "",
    val privateOption: Boolean = false,
    val notifyMembersOption: Boolean = false,
    val showPrivateOption: Boolean = false,
    val showNotifyMembersOption: Boolean = false,
    val mentionBrowseProfileUiState: MentionBrowseProfileUiState =
        MentionBrowseProfileUiState()
) : UiState
