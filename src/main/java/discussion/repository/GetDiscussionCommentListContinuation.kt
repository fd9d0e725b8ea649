package discussion.repository

import app.event2.EventCategory
import discussion.mapper.toCommentReplyModel

// Loads one page of comments, 20 per page, and pairs them with the response's paging meta.
suspend fun GetDiscussionCommentListContinuation(repository: DiscussionRepository, schoolId: String, classId: String, entityType: EventCategory?, discussionId: String?, commentId: Int, page: Int) = DiscussionRepository.apiService(repository).getDiscussionReplies(DiscussionRepository.buildPath(repository, schoolId, classId, entityType, discussionId), commentId, page, 20).let { response -> Pair(response.items.map { it.toCommentReplyModel(repository.context, repository.localDateTimeParser) }, response.meta) }
