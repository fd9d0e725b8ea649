package discussion.repository

import entity.EntityType
import discussion.mapper.toDiscussionModel

/**
 * Pins the post and returns the discussion as the server sends it back after the change.
 */
suspend fun PinDiscussionContinuation(repository: DiscussionRepository, schoolId: String, classId: String, entityType: EntityType, discussionId: String, postId: Int) = repository.apiService.pinDiscussion(repository.buildPath(schoolId, classId, entityType, discussionId), postId).toDiscussionModel(repository.context, repository.localDateTimeParser)
