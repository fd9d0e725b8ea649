/*
 * Records the position, builds rich-text editor input for the selected content, switches pageIndex
 * to 2 and emits ShowData with that input.
 */
package discussion.thread.coroutines

import androidx.lifecycle.viewModelScope
import app.route.ShowData
import app.ui2.RteManager
import rte.EditorMode
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import kotlinx.coroutines.launch

fun DiscussionThreadViewModel.editCommentOrReply(pos: Int, selectedContent: String) = viewModelScope.launch {
    pendingPosition = pos
    // The reply title is used only when pos differs from commentId and isReply is true. For
    // example, pos equal to commentId always gives edit_comment.
    val resId = if (pos != commentId && isReply) R.string.edit_reply else R.string.edit_comment
    // The last argument is 2 when eventId is null or empty, otherwise 4.
    val data = rteManager.buildZalnoToInputDataForDiscussion(
        selectedContent,
        EditorMode.FULL,
        resourceManager.getString(resId),
        RteManager.resolveOwnerId(eventId, unionId, selectedCommentId, discussionType),
        discussionId,
        isEditable,
        if (eventId.isNullOrEmpty()) 2 else 4
    )
    pageIndex = 2
    sendEvent(ShowData(data))
}
