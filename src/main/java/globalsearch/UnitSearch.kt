/*
 * Fetches one page of unit matches, PER_PAGE long, and converts each item to a UnitEntity.
 */
package globalsearch

import app.mapper.toUnitEntity
import co.quarira.mobilemanagebac.unit.data.UnitEntity

/**
 * Searches for units.
 */
class UnitSearch(
    private val repository: GlobalSearchRepository,
    private val query: String,
    private val page: Int
) {

    suspend fun search(): List<UnitEntity> {
        val response = repository.getApi().searchUnits(query, PER_PAGE, page)
        // A null response or item list gives an empty list; the return inside map exits search
        // itself because map is inline.
        return response
            ?.items
            ?.map { item ->
                // A single missing item discards the whole page.
                if (item == null) return emptyList()
                item.toUnitEntity()
            }
            .orEmpty()
    }
}
