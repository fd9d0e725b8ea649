/*
 * Builds rich text editor input for writing or editing a comment or reply and emits it as a
 * ShowData event.
 */
package discussion.thread.coroutines

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import rte.EditorMode
import app.ui2.RteManager
import app.route.ShowData

/**
 * Open the RTE module for typing a new comment or reply, or for editing.
 */
internal suspend fun DiscussionThreadViewModel.createOrEditNewCommentReply() {
    val hint = if (isReply) R.string.write_a_reply else R.string.write_a_comment
    // The current comment text is passed where the builder takes a file path.
    val filePath = state.commentText
    // selectedCommentId goes to resolveOwnerId in the courseId position, together with the event
    // and union ids.
    val courseId = selectedCommentId
    val recipientId = RteManager.resolveOwnerId(eventId, unionId, courseId, discussionType)
    val activityTitle = resourceManager.getString(resId = hint)
    // A null or empty event id gives tab position 2, and any other value gives 4.
    val tabPosition = if (eventId.isNullOrEmpty()) 2 else 4
    val contractInput = rteManager.buildZalnoToInputDataForDiscussion(
        filePath,
        EditorMode.FULL,
        activityTitle,
        recipientId,
        discussionId,
        isEditable,
        tabPosition
    )
    // pageIndex is reset to 1 before the editor event is sent.
    pageIndex = 1
    sendEvent(
        event = ShowData(data = contractInput)
    )
}
