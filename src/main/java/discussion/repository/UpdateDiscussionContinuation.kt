/*
 * Sends an edit for an existing discussion, identified by postId under the built path, and maps
 * the server's reply to the app discussion model.
 */
package discussion.repository

import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import app.event2.EventCategory
import discussion.mapper.toDiscussionModel
import discussion.request.CreateDiscussionBody

/**
 * The update reuses the create body, so every field is sent again; a null category or category id
 * is sent as an empty string.
 */
suspend fun UpdateDiscussionContinuation(repository: DiscussionRepository, schoolId: String, classId: String, entityType: EventCategory?, discussionId: String?, postId: Int, isPrivate: Boolean, isPinned: Boolean, mentionAll: Boolean, title: String, description: String, category: DiscussionCategory?, attachmentIds: List<Long>) =
    DiscussionRepository.apiService(repository).updateDiscussion(DiscussionRepository.buildPath(repository, schoolId, classId, entityType, discussionId), postId, CreateDiscussionBody(isPrivate, isPinned, mentionAll, title, description, category?.id ?: "", attachmentIds)).toDiscussionModel(repository.context, repository.localDateTimeParser)
