package globalsearch

import search.QueryHolder

class SaveRecentSearchesContinuation(
    private val query: String,
    private val repository: GlobalSearchRepository
) {

    /**
     * Posts the stored query as a single recent-search entry.
     */
    suspend operator fun invoke() {
        repository.getApi().saveRecentSearch(QueryHolder(query))
    }
}
