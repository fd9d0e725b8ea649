package discussion.repository

import entity.EntityType
import discussion.mapper.toCommentReplyModel

/**
 * Fetches a single comment or reply by its comment and reply ids and maps it to one model, with no
 * paging meta.
 */
suspend fun GetDiscussionCommentOrReplyContinuation(repository: DiscussionRepository, schoolId: String, classId: String, entityType: EntityType, discussionId: String, commentId: Int, replyId: Int) = repository.apiService.getCommentOrReply(repository.buildPath(schoolId, classId, entityType, discussionId), commentId, replyId).toCommentReplyModel(repository.context, repository.localDateTimeParser)
