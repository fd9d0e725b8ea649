/*
 * Connects the single-category search fragment to the Compose screen inside the app theme. It
 * reads the view model's uiState and builds callbacks that pop the back stack, open a result's URL
 * and forward scroll positions to paging. It then passes the state fields and callbacks to
 * SearchCategoryScreen.
 */
package app.search3

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController

import app.route.NavigateToUrl
import app.search.singlecategory.SearchResultItemClickSuspendFunction

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.ui.SearchSingleCategoryCallbacks
import co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.ui.SearchSingleCategoryFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.unit.data.UnitEntity

import kotlinx.coroutines.launch

@Composable
fun SearchThemeWrapper(
    fragment: SearchSingleCategoryFragment,
    view: ComposeView
) {
    FariaTheme {
        val state = fragment.viewModel.uiState

        // Not remembered, so a new callbacks object is built on every recomposition of this block.
        val callbacks = SearchSingleCategoryCallbacks(
            onNavigationButtonClick = { view.findNavController().popBackStack() },
            onSearchResultItemClick = { item ->
                val vm = fragment.viewModel
                val url = when (item) {
                    is ChatMember       -> item.url
                    is SearchResultItem -> item.url
                    is UnitEntity       -> item.url
                    is UpcomingEntity   -> item.url
                    else -> null
                }
                url?.let { u ->
                    vm.scope.launch { SearchResultItemClickSuspendFunction(vm)() }
                    // launch returns at once, so the navigation event is sent without waiting for
                    // the suspend function to finish.
                    vm.sendEvent(NavigateToUrl(u))
                }
            },
            onListScroll = { idx -> fragment.viewModel.paging.onPositionChanged(idx) }
        )

        // While loadingState is true, the status badge replaces the list; loadingItemState only
        // toggles the loading block after the results.
        SearchResultsComposables.SearchCategoryScreen(
            showStatusBadge = state.loadingState,
            toolbarTitle = state.toolbarTitle,
            searchResultList = state.searchResultList,
            showLoadingHeader = state.loadingItemState,
            callbacks = callbacks
        )
    }
}
