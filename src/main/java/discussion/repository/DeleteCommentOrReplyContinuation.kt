/*
 * Deletes one comment or reply of a discussion by its id, using the same path rules as the other
 * discussion calls. Nothing is returned, so reaching the end of execute is the only sign of
 * success.
 */
package discussion.repository

import app.event2.EventCategory

class DeleteCommentOrReplyContinuation(
    private val repository: DiscussionRepository,
    private val role: String,
    private val path: String,
    private val eventType: EventCategory?,
    private val eventId: String?,
    private val discussionId: Int,
    private val id: Int,
) {
    suspend fun execute() {

        val generatedPath = DiscussionRepository.buildPath(repository, role, path, eventType, eventId)
        DiscussionRepository.apiService(repository).deleteDiscussionCommentReply(generatedPath, discussionId, id)
    }
}
