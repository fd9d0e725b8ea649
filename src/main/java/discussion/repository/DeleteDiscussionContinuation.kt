/*
 * Deletes a whole discussion by id under the path built by the repository's buildPath. Any error
 * from the DELETE reaches the caller unchanged.
 */
package discussion.repository

import app.event2.EventCategory

class DeleteDiscussionContinuation(
    private val repository: DiscussionRepository,
    private val role: String,
    private val path: String,
    private val eventType: EventCategory?,
    private val eventId: String?,
    private val discussionId: Int,
) {
    suspend fun execute() {

        val generatedPath = DiscussionRepository.buildPath(repository, role, path, eventType, eventId)
        DiscussionRepository.apiService(repository).deleteDiscussion(generatedPath, discussionId)
    }
}
