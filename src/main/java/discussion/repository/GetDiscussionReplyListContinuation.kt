package discussion.repository

import app.event2.EventCategory
import discussion.mapper.toCommentReplyModel

// Loads one page of replies, 20 per page, and pairs them with the response's paging meta.
suspend fun GetDiscussionReplyListContinuation(repository: DiscussionRepository, schoolId: String, classId: String, entityType: EventCategory?, discussionId: String?, commentId: Int, replyId: Int, page: Int) = DiscussionRepository.apiService(repository).getDiscussionCommentChildren(DiscussionRepository.buildPath(repository, schoolId, classId, entityType, discussionId), commentId, replyId, page, 20).let { response -> Pair(response.items.map { it.toCommentReplyModel(repository.context, repository.localDateTimeParser) }, response.meta) }
