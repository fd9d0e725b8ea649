/*
 * Hosts the global search screen in a Compose view backed by SearchViewModel and turns view-model
 * events into navigation. The base fragment passes UI events to handleEvent. A category-search
 * event opens the single-category screen, with the category, the query and the exact-match flag in
 * its arguments. Recent searches are reloaded on every resume, so the history is fresh when the
 * user comes back from another screen.
 */
package co.quarira.mobilemanagebac.globalSearch.search.ui

import app.search.SearchScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel
import fragments.BaseViewModelFragment
import app.search2.NavigateToSearchByCategory
import app.search2.SearchUiState
import app.base.UiEvent
import app.ui2.ArgumentsParcelable

class SearchFragment : BaseViewModelFragment<SearchViewModel, SearchUiState>() {
    override val viewModel by viewModels<SearchViewModel>()

    override fun handleEvent(event: UiEvent) {
        // Base handling runs first. Only NavigateToSearchByCategory gets extra work here, and
        // every other event passes through the when unchanged.
        super.handleEvent(event)
        when (event) {
            is NavigateToSearchByCategory -> {
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.SearchSingleCategoryFragment,
                        bundleOf(
                            "KEY_SEARCH_CATEGORY" to event.searchCategory,
                            "KEY_SEARCH_QUERY" to event.searchQuery,
                            "KEY_SEARCH_ALL" to event.exactMatch
                        )
                    )
                )
            }

        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Dispose the Composition when viewLifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // SearchScreen(fragment = ...) returns a composable, and the trailing () calls it
            // inside setContent.
            SearchScreen(
                fragment = this@SearchFragment
            )()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadRecentSearch()
    }
}
