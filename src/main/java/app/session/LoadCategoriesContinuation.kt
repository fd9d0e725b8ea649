/*
 * Fetches discussion categories and, on success, stores and publishes them; a failed request
 * leaves categories unchanged.
 */
package app.session

import co.quarira.mobilemanagebac.login.data.executeRequest
import discussion.repository.GetDiscussionCategoriesContinuation

suspend fun BaseDiscussionListViewModel<*>.loadDiscussionCategoryList() {
    val result = executeRequest(
        GetDiscussionCategoriesContinuation(
            repository = discussionRepository,
            role = unionId,
            path = config
        )::execute
    )
    result.doOnSuccess { list ->
        categories = list + defaultCategories
        setCategories(categories)
    }
}
