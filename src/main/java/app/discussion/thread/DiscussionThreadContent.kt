/*
 * Draws the discussion thread screen from one UI state object. Nearly every state field goes
 * unchanged to the comment section, and user actions return through the shared callbacks object.
 * Two fields are renamed on the way: the opening date becomes discussionCreatedAt, and the private
 * and notify options become isPrivate and notifyMembers. The profile sheet for a tapped mention
 * sits in the same Box, so it stacks over the comment list instead of sitting beside it.
 */
package app.discussion.thread

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.ProfileSheet
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks
import discussion.thread.coroutines.DiscussionThreadUiState

@Composable
fun DiscussionThreadContent(
    state: DiscussionThreadUiState,
    callbacks: DiscussionThreadCallbacks,
    paddingValues: PaddingValues
) {
    // The scaffold padding keeps content clear of the bars, and TopStart pins both children to the
    // top-left corner.
    Box(
        modifier = Modifier.padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        // This child is emitted first, so the Box draws it beneath the profile sheet.
        DiscussionCommentSection(
            loading = state.loading,
            emptyList = state.emptyList,
            emptyTitle = state.emptyTitle,
            emptyDescription = state.emptyDescription,
            loadingTransparentBackground = state.loadingTransparentBackground,
            discussionCreatedAt = state.discussionOpeningDate,
            threadRoot = state.threadRoot,
            commentList = state.commentList,
            showReplyCounterInItems = state.showReplyCounterInItems,
            showWriteCommentBlock = state.showWriteCommentBlock,
            emojisEnabled = state.emojisEnabled,
            rteHost = state.rteHost,
            commentText = state.commentText,
            commentTextHint = state.commentTextHint,
            commentReplyCounterText = state.commentReplyCounterText,
            isPrivate = state.privateOption,
            notifyMembers = state.notifyMembersOption,
            showPrivateOption = state.showPrivateOption,
            showNotifyMembersOption = state.showNotifyMembersOption,
            callbacks = callbacks
        )

        // The sheet takes its content from the mention state and gets only the four user-mention
        // callbacks.
        ProfileSheet(
            uiState = state.mentionBrowseProfileUiState,
            onEmailLongClick = callbacks.onUserMentionEmailLongClick,
            onPhoneClick = callbacks.onUserMentionPhoneClick,
            onBrowseProfileClick = callbacks.onUserMentionBrowseProfileClick,
            onDialogDismiss = callbacks.onUserMentionDialogDismiss
        )
    }
}
