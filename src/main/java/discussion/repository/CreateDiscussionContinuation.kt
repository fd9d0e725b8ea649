/*
 * Creates a discussion under the section given by path, with the optional event narrowing it, and
 * returns it as the app's Discussion model. The path comes from the repository's shared buildPath,
 * and the request body is built from the constructor values in the order CreateDiscussionBody
 * takes them.
 */
package discussion.repository

import app.discussion.model.Discussion
import app.event2.EventCategory
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import discussion.mapper.toDiscussionModel
import discussion.request.CreateDiscussionBody

class CreateDiscussionContinuation(
    private val repository: DiscussionRepository,
    private val role: String,
    private val path: String,
    private val eventType: EventCategory?,
    private val eventId: String?,
    private val isPublic: Boolean,
    private val isPinned: Boolean,
    private val isNotify: Boolean,
    private val tittle: String?,
    private val content: String?,
    private val selectedCategory: DiscussionCategory?,
    private val programIds: List<Long>?
) {
    suspend fun execute(): Discussion {

        val generatedPath = DiscussionRepository.buildPath(repository, role, path, eventType, eventId)
        // A null title or content is sent as an empty string rather than null. The category goes
        // out only as its id, or null when none is selected, and a null programIds list is passed
        // through unchanged.
        val option = CreateDiscussionBody(
            isPublic, isPinned, isNotify, tittle.orEmpty(), content.orEmpty(),
            selectedCategory?.id, programIds
        )
        val response = DiscussionRepository.apiService(repository).postDiscussion(generatedPath, option)
        return response.toDiscussionModel(repository.context, repository.localDateTimeParser)
    }
}
