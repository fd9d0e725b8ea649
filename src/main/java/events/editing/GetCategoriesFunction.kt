/*
 * Fetches event categories for one role, union and unionId through an EventApi service built from
 * the repository's factory.
 */
package events.editing

import co.quarira.mobilemanagebac.events.editing.data.CategoriesResponse

class GetCategoriesFunction(
    private val repository: EditEventRepository,
    private val role: String,
    private val union: String,
    private val unionId: String
) {

    suspend operator fun invoke(): CategoriesResponse {
        return repository.apiManager
            .createService(EventApi::class.java)
            .getCategories(role, union, unionId)
    }

}
