/*
 * Loads recently visited items from the API and turns each into a SearchResultItem through
 * SearchResultMapper, using the repository's context and date-time parser.
 */
package globalsearch

import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import globalsearch2.SearchResultMapper

class GetRecentVisitedContinuation(
    private val repository: GlobalSearchRepository
) : suspend () -> List<SearchResultItem> {

    override suspend operator fun invoke(): List<SearchResultItem> {
        // Items without a visitable are skipped, and a null items list gives an empty list.
        return repository.getApi().getRecentlyVisited().items?.mapNotNull {
            it.visitable?.let { visitable -> SearchResultMapper.toSearchResultItem(
                visitable,
                repository.context,
                repository.localDateTimeParser
            ) }
        } ?: emptyList()
    }
}
