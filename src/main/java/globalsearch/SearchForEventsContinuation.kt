/*
 * Searches events for the query and maps the response to UpcomingEntity values with the
 * repository's parser and context.
 */
package globalsearch

import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.toUpcomingEntities

class SearchForEventsContinuation(
    private val excludeClasses: Boolean,
    private val repository: GlobalSearchRepository,
    private val query: String,
    private val pageSize: Int
) {

    suspend operator fun invoke(): List<UpcomingEntity> {
        val isStudent = excludeClasses
        // When excludeClasses is true the scope is an empty string. When it is false, takeIf
        // returns null and the elvis falls back to "classes".
        val scope = "".takeIf { isStudent } ?: "classes"

        return repository.getApi().searchEvents(query, PER_PAGE, pageSize, scope).toUpcomingEntities(
            repository.localDateTimeParser,
            repository.context
        )
    }
}
