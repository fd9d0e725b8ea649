/*
 * Opens the full list for one result category by sending a NavigateToSearchByCategory event.
 */
package app.search

import app.navigation.FilterOption
import app.search2.NavigateToSearchByCategory
import co.quarira.mobilemanagebac.globalSearch.search.data.SearchResultBlock
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel

class ShowMoreClickRef(
    private val receiver: SearchViewModel
) : (SearchResultBlock) -> Unit {
    override fun invoke(block: SearchResultBlock) {
        // Passes the block's category and the current query text, plus true only when the selected
        // scope is FilterOption.ALL.
        receiver.sendEvent(NavigateToSearchByCategory(block.category, receiver.state.searchQueryText.annotatedString.text, receiver.state.selectedSearchScope == FilterOption.ALL))
    }
}
