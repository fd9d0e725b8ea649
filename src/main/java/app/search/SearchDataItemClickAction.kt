/*
 * Binds a wrapper to a click callback; on invoke it passes the wrapped dataItem, not the wrapper
 * itself.
 */
package app.search

import co.quarira.mobilemanagebac.globalSearch.search.data.SearchDataItemWrapper

class SearchDataItemClickAction(
    private val onClick: (Any) -> Unit,
    private val wrapper: SearchDataItemWrapper
) : () -> Unit {
    override fun invoke() {
        onClick(wrapper.dataItem)
    }
}
