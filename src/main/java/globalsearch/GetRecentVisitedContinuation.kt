package globalsearch

import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import globalsearch2.toSearchResultItem

class GetRecentVisitedContinuation(
    private val repository: GlobalSearchRepository
) : suspend () -> List<SearchResultItem> {

    /**
     * Items without a visitable are dropped; a null items list gives an empty list.
     */
    override suspend operator fun invoke(): List<SearchResultItem> {
        return repository.getApi().getRecentlyVisited().items?.mapNotNull {
            it.visitable?.toSearchResultItem(
                repository.context,
                repository.localDateTimeParser
            )
        } ?: emptyList()
    }
}
