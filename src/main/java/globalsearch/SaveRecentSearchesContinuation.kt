/*
 * Posts one search query, wrapped in QueryHolder, to the recent-searches endpoint when invoked.
 */
package globalsearch

import search.QueryHolder

class SaveRecentSearchesContinuation(
    private val query: String,
    private val repository: GlobalSearchRepository
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        repository.getApi().saveRecentSearch(QueryHolder(query))
    }
}
