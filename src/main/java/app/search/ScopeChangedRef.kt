/*
 * Handles a scope chip selection; picking the scope that is already selected does nothing, and the
 * search job it stores is the same one SearchQueryChangedRef cancels.
 */
package app.search

import app.navigation.FilterOption
import app.search2.GlobalSearchCoroutine
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import kotlinx.coroutines.launch

/**
 * Changes the selected search scope; with a non-blank query the running search is cancelled and a new one started.
 */

class ScopeChangedRef(
    private val receiver: SearchViewModel
) : (FilterOption) -> Unit {
    override fun invoke(scope: FilterOption) {
        if (receiver.state.selectedSearchScope != scope) {
            // A blank query, empty or only spaces, starts no search; the loading, empty-result and
            // active flags are all cleared along with the scope change.
            if (receiver.state.searchQueryText.annotatedString.text.isBlank()) {
                receiver.setState(receiver.state.copy(
                        loadingState = false,
                        searchResultEmptyState = false,
                        searchActiveState = false,
                        selectedSearchScope = scope
                ))
            } else {
                receiver.setState(receiver.state.copy(
                        loadingState = true,
                        selectedSearchScope = scope
                ))
                // The previous job is cancelled first, so only the search for the new scope keeps
                // running; the safe call covers the case where no job has been started yet.
                receiver.job?.cancel()
                // The new job is kept in job so a later scope or query change can cancel it.
                receiver.job = receiver.scope.launch { GlobalSearchCoroutine(receiver).performGlobalSearch(this) }
            }
        }
    }
}
