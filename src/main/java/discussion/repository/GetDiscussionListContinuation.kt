/*
 * Builds a discussion list request that does nothing until invoked as a suspend function, then
 * makes one network call and returns the mapped discussions with the response meta.
 */
package discussion.repository

import app.discussion.model.Discussion
import app.event2.EventCategory
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import discussion.mapper.toDiscussionModel
import meta.ClassesMeta

// Loads one page of discussions, 20 per page; each selected programme uid is sent as a filter.
class GetDiscussionListContinuation(
    private val repository: DiscussionRepository,
    private val role: String,
    private val path: String,
    private val eventType: EventCategory?,
    private val eventId: String?,
    private val filterId: DiscussionVisibility,
    private val category: DiscussionCategory?,
    private val programIds: List<String>,
    private val page: Int,
) : suspend () -> Pair<List<Discussion>, ClassesMeta> {
    override suspend fun invoke() = run {
    // This local path shadows the constructor's path property, which only serves as an input to
    // buildPath.
    val path = DiscussionRepository.buildPath(repository, role, path, eventType, eventId)
    val params = HashMap<String, String>()
    // ALL leaves the private flag out so both kinds come back; PRIVATE sends "true" and any other
    // value sends "false".
    if (filterId != DiscussionVisibility.ALL) {
        params["private"] = (filterId == DiscussionVisibility.PRIVATE).toString()
    }
    // A null category, or one with a null id, adds no category filter.
    if (category?.id != null) {
        params["discussion_category_id"] = category.id
    }
    val response = DiscussionRepository.apiService(repository).getDiscussions(path, page, 20, params, programIds)
    Pair(response.items.map { it.toDiscussionModel(repository.context, repository.localDateTimeParser) }, response.meta)
    }
}
