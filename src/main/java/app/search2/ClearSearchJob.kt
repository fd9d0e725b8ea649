/*
 * Resets the search screen by copying the current state with the empty-result and active-search
 * flags both cleared.
 */
package app.search2

import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel

class ClearSearchJob(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        viewModel.updateState(
            viewModel.currentState.copy(
                searchResultEmptyState = false,
                searchActiveState = false,
            )
        )
    }
}
