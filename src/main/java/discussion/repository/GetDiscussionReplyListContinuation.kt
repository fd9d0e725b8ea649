package discussion.repository

import entity.EntityType
import discussion.mapper.toCommentReplyModel

// Loads one page of replies, 20 per page, and pairs them with the response's paging meta.
suspend fun GetDiscussionReplyListContinuation(repository: DiscussionRepository, schoolId: String, classId: String, entityType: EntityType, discussionId: String, commentId: Int, replyId: Int, page: Int) = repository.apiService.getCommentChildren(repository.buildPath(schoolId, classId, entityType, discussionId), commentId, replyId, page, 20).let { response -> Pair(response.items.map { it.toCommentReplyModel(repository.context, repository.localDateTimeParser) }, response.meta) }
