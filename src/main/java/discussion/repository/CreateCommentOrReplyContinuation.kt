/*
 * Posts a new top-level comment, or a reply to an existing comment, on one discussion and maps the
 * server's answer into the app's reply model. execute builds the request path with the
 * repository's shared buildPath, so the same role and event rules apply as in the other discussion
 * calls, then sends the body.
 */
package discussion.repository

import app.event2.EventCategory
import discussion.mapper.toCommentReplyModel
import discussion.request.CreateDiscussionCommentReplyBody

class CreateCommentOrReplyContinuation(
    private val repository: DiscussionRepository,
    private val role: String,
    private val path: String,
    private val eventType: EventCategory?,
    private val eventId: String?,
    private val replyToCommentId: Int,
    private val isAnonymousValue: Boolean,
    private val isPublicValue: Boolean,
    private val commentText: String,
    private val discussionId: Int,
) {
    /**
     * The result is whatever toCommentReplyModel returns; exceptions from the POST are not caught
     * here.
     */
    suspend fun execute() = run {

        val generatedPath = DiscussionRepository.buildPath(repository, role, path, eventType, eventId)
        // A reply target of 0 means a top-level comment
        val option = CreateDiscussionCommentReplyBody(
            isAnonymousValue, isPublicValue, commentText,
            if (replyToCommentId == 0) null else replyToCommentId
        )
        val response = DiscussionRepository.apiService(repository).createDiscussionCommentReply(generatedPath, discussionId, option)
        response.toCommentReplyModel(repository.context, repository.localDateTimeParser)
    }
}
