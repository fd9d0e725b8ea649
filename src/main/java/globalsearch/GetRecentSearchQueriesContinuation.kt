/*
 * Loads the recent search query strings from the API on each call.
 */
package globalsearch

class GetRecentSearchQueriesContinuation(
    private val repository: GlobalSearchRepository
) : suspend () -> Collection<String> {

    override suspend operator fun invoke(): Collection<String> {
        // Entries with a null query are dropped, and a null items list gives an empty list.
        return repository.getApi().getRecentSearches().items?.mapNotNullTo(mutableListOf()) {
            it.query
        } ?: emptyList()
    }
}
