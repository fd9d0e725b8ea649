package discussion.repository

import app.event2.EventCategory
import discussion.mapper.toCommentReplyModel
import discussion.request.CreateDiscussionCommentReplyBody

/**
 * Sends an edit of an existing comment or reply and maps the response to a CommentReplyModel.
 */
internal class UpdateCommentOrReplyContinuation(
    private val repository: DiscussionRepository,
    private val courseId: String,
    private val discussionId: String,
    private val context: EventCategory,
    private val commentId: String,
    private val parentId: Int?,
    private val isPublic: Boolean,
    private val isAnonymous: Boolean,
    private val content: String,
    private val page: Int,
    private val pageSize: Int
) {

    suspend fun execute(): CommentReplyModel {
        val path = repository.buildPath(
            courseId = courseId,
            discussionId = discussionId,
            context = context,
            commentId = commentId
        )

        // A parent id of 0 is sent as no parent
        val adjustedParentId = when {
            // Any other value, including null, passes through unchanged, so 5 stays 5.
            parentId == 0 -> null
            else -> parentId
        }
        val body = CreateDiscussionCommentReplyBody(
            isPublic = isPublic,
            isAnonymous = isAnonymous,
            content = content,
            parentId = adjustedParentId
        )

        // Page and pageSize go with the update so the response comes back already paged.
        val response = repository.apiService.updateCommentOrReply(
            path = path,
            page = page,
            perPage = pageSize,
            body = body
        )

        // Maps with the repository's own context and parser, not the EventCategory passed in here.
        return response.toCommentReplyModel(repository.context, repository.localDateTimeParser)
    }
}
