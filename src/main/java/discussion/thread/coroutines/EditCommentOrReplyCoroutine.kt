package discussion.thread.coroutines

import androidx.lifecycle.viewModelScope
import app.route.ShowData
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import kotlinx.coroutines.launch

fun DiscussionThreadViewModel.editCommentOrReply(pos: Int, selectedContent: String) = viewModelScope.launch {
    // Stores the position before the editor opens so the edit result can be applied to it.
    pendingPosition = pos
    // The reply title is used only when pos differs from the root commentId and isReply is set;
    // otherwise the comment title is used.
    val resId = if (pos != commentId && isReply) R.string.edit_reply else R.string.edit_comment
    val data = rteManager.buildZalnoToInputDataForDiscussion(
        description = selectedContent,
        type = EditorMode.FULL,
        cb = resourceManager.getString(resId),
        sharedUserName = rteManager.resolveOwnerId(eventId, unionId, selectedCommentId, discussionType),
        pageToLoadId = discussionId,
        editable = isEditable(),
        discussionType = if (eventId.isNullOrEmpty()) DiscussionRichTextEditorType.ANNOUNCEMENT else DiscussionRichTextEditorType.DISCUSSION
    )
    pageIndex = 2
    sendEvent(ShowData(data))
}
