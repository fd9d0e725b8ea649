/*
 * Fetches the deadline categories for role, union and unionId by building a DeadlineApi from the
 * repository's factory and issuing its GET. A null response is returned unchanged.
 */
package edit.deadline

import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineCategoriesResponse

class GetCategoriesCoroutine(private val repository: EditDeadlineRepository,
                             private val role: String,
                             private val union: String,
                             private val unionId: String) {

    suspend operator fun invoke(): DeadlineCategoriesResponse? {

        val request = repository.apiManager.createService(DeadlineApi::class.java)
        return request.getCategories(role, union, unionId)
    }
}
