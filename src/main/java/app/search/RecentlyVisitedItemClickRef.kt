/*
 * Opens a recently visited item by sending a NavigateToUrl event with its url.
 */
package app.search

import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import co.quarira.mobilemanagebac.globalSearch.search.viewModel.SearchViewModel

class RecentlyVisitedItemClickRef(
    private val receiver: SearchViewModel
) : (SearchResultItem) -> Unit {
    override fun invoke(item: SearchResultItem) {
        // Items without a url are ignored and no event is sent.
        if (item.url != null) {
            receiver.sendEvent(NavigateToUrl(item.url))
        }
    }
}
