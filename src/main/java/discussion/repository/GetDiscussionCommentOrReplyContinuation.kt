/*
 * Fetches a single comment or reply by comment id and reply id under the built discussion path,
 * then maps it to the comment-reply model, with no paging.
 */
package discussion.repository

import app.event2.EventCategory
import discussion.mapper.toCommentReplyModel

suspend fun GetDiscussionCommentOrReplyContinuation(repository: DiscussionRepository, schoolId: String, classId: String, entityType: EventCategory?, discussionId: String?, commentId: Int, replyId: Int) = DiscussionRepository.apiService(repository).getDiscussionCommentReply(DiscussionRepository.buildPath(repository, schoolId, classId, entityType, discussionId), commentId, replyId).toCommentReplyModel(repository.context, repository.localDateTimeParser)
