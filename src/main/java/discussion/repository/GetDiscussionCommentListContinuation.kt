package discussion.repository

import entity.EntityType
import discussion.mapper.toCommentReplyModel

// Loads one page of comments, 20 per page, and pairs them with the response's paging meta.
suspend fun GetDiscussionCommentListContinuation(repository: DiscussionRepository, schoolId: String, classId: String, entityType: EntityType, discussionId: String, commentId: Int, page: Int) = repository.apiService.getDiscussionReplies(repository.buildPath(schoolId, classId, entityType, discussionId), commentId, page, 20).let { response -> Pair(response.items.map { it.toCommentReplyModel(repository.context, repository.localDateTimeParser) }, response.meta) }
