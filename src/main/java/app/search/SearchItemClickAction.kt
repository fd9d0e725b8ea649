/*
 * Binds one search result to a click callback, giving a no-argument handler that passes that item
 * on when invoked.
 */
package app.search

import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem

class SearchItemClickAction(
    private val onClick: (SearchResultItem) -> Unit,
    private val item: SearchResultItem
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
