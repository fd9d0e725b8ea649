package discussion.thread.coroutines

import app.base.UiEvent

/**
 * UI event that opens the replies thread of one comment. isEditable carries the privacy flag of
 * the discussion the comment belongs to.
 */
class OpenDiscussionComment(
    val discussionId: String,
    val commentId: Int,
    val isEditable: Boolean,
    val unionId: String,
    val config: String,
    val eventType: String?,
    val eventId: String?,
    val discussionOpeningDate: String?,
) : UiEvent
