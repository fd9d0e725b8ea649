package app.search

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.globalSearch.search.ui.SearchCallbacks
import co.quarira.mobilemanagebac.globalSearch.search.ui.SearchFragment

/**
 * Renders the search screen for the fragment's current state, with callbacks bound to its view model.
 */

class SearchScreen(
    private val fragment: SearchFragment
) {
    /**
     * Reads the view model state on every recomposition and builds fresh callbacks bound to that
     * view model.
     */
    @Composable
    operator fun invoke() {


        // Argument order must match SearchCallbacks' parameters, as they are passed by position.
        val callbacks = SearchCallbacks(
            // Scope filter selector
            ScopeChangedRef(fragment.viewModel),
            SearchQueryChangedRef(fragment.viewModel), // Search text box
            ClearSearchClickRef(fragment.viewModel), // Clear search button
            RecentSearchItemClickRef(fragment.viewModel), // Recent search item click
            RecentlyVisitedItemClickRef(fragment.viewModel), // Recently visited item click
            SearchResultItemClickRef(fragment.viewModel), // Search result item click
            ShowMoreClickRef(fragment.viewModel) // "Show more" button click
        )
        // Calls the composable SearchScreen function, not this class; the state fields are passed
        // by position, so their order must match its parameters.
        SearchScreen(
            // Jetpack Compose function for searching
            fragment.viewModel.state.loadingState,
            fragment.viewModel.state.searchResultEmptyState,
            fragment.viewModel.state.searchQueryText,
            fragment.viewModel.state.clearTextButtonEnabled,
            fragment.viewModel.state.searchActiveState,
            fragment.viewModel.state.selectedSearchScope,
            fragment.viewModel.state.searchScopeNameList,
            fragment.viewModel.state.recentSearchQueryList,
            fragment.viewModel.state.recentVisitedList,
            fragment.viewModel.state.searchResultBlockList,
            callbacks
        )
    }
}
