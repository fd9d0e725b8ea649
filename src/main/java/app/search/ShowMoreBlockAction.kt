/*
 * Binds one result block to the show-more callback, giving a no-argument handler that passes that
 * block on.
 */
package app.search

import co.quarira.mobilemanagebac.globalSearch.search.data.SearchResultBlock

class ShowMoreBlockAction(
    private val onClick: (SearchResultBlock) -> Unit,
    private val block: SearchResultBlock
) : () -> Unit {
    override fun invoke() {
        onClick(block)
    }
}
