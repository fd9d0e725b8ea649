/*
 * Edits an existing discussion comment or reply. It builds the request path from role and event
 * context, builds the body, sends the update through the repository's API service, and maps the
 * reply into a DiscussionCommentReply.
 */
package discussion.repository

import app.event2.EventCategory
import app.discussion.model.DiscussionCommentReply
import discussion.mapper.toCommentReplyModel
import discussion.request.CreateDiscussionCommentReplyBody

internal class UpdateCommentOrReplyContinuation(
    private val repository: DiscussionRepository,
    private val role: String,
    private val path: String,
    private val eventType: EventCategory?,
    private val eventId: String?,
    private val parentId: Int?,
    private val isAnonymous: Boolean,
    private val isPublic: Boolean,
    private val content: String,
    private val discussionId: Int,
    private val commentId: Int
) {

    suspend fun execute(): DiscussionCommentReply {
        // The path comes from the repository's shared builder, which receives eventType and
        // eventId even when they are null.
        val requestPath = DiscussionRepository.buildPath(repository, role, path, eventType, eventId)

        // A parent id of 0 is sent as no parent
        val adjustedParentId = when {
            parentId == 0 -> null
            else -> parentId
        }
        // isAnonymous fills the private field and isPublic fills notifyViaEmail, so the caller's
        // names differ from the request fields.
        val body = CreateDiscussionCommentReplyBody(
            `private` = isAnonymous,
            notifyViaEmail = isPublic,
            body = content,
            parentId = adjustedParentId
        )

        val response = DiscussionRepository.apiService(repository).updateDiscussionCommentReply(
            path = requestPath,
            discussionId = discussionId,
            commentReplyId = commentId,
            updateReply = body
        )

        // Mapping the reply needs the repository's context and its local date-time parser.
        return response.toCommentReplyModel(repository.context, repository.localDateTimeParser)
    }
}
