/*
 * Unpins one discussion on the server under the built path and returns the server's response
 * mapped to the app discussion model.
 */
package discussion.repository

import app.discussion.model.Discussion
import app.event2.EventCategory
import discussion.mapper.toDiscussionModel

/**
 * Works like the pin object: the arguments are captured at construction, and the request runs each
 * time it is invoked.
 */
class UnpinDiscussionContinuation(
    private val repository: DiscussionRepository,
    private val unionId: String,
    private val config: String,
    private val eventType: EventCategory?,
    private val eventId: String?,
    private val discussionId: Int,
) : suspend () -> Discussion {
    override suspend fun invoke() = DiscussionRepository.apiService(repository).unpinDiscussion(DiscussionRepository.buildPath(repository, unionId, config, eventType, eventId), discussionId).toDiscussionModel(repository.context, repository.localDateTimeParser)
}
