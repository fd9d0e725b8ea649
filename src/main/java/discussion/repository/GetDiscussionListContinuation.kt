package discussion.repository

import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import entity.EntityType
import discussion.mapper.toDiscussionModel

// Loads one page of discussions, 20 per page; an empty tag list is sent as no tag filter.
suspend fun GetDiscussionListContinuation(repository: DiscussionRepository, schoolId: String, classId: String, entityType: EntityType, searchKey: String, filterId: DiscussionVisibility, category: DiscussionCategory, tags: List<String>, page: Int) = run {
    val path = repository.buildPath(schoolId, classId, entityType, searchKey)
    val params = HashMap<String, String>()
    // ALL sends no "private" key; PUBLIC sends "false" and PRIVATE sends "true".
    if (filterId != DiscussionVisibility.ALL) {
        params["private"] = (filterId == DiscussionVisibility.PRIVATE).toString()
    }
    // A category with a null id adds no category filter.
    if (category.id != null) {
        params["discussion_category_id"] = category.id
    }
    // Passing null instead of an empty list leaves the tag filter out of the request.
    val response = repository.apiService.getDiscussions(path, page, 20, params, tags.ifEmpty { null })
    Pair(response.items.map { it.toDiscussionModel(repository.context, repository.localDateTimeParser) }, response.meta)
}
