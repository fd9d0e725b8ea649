/*
 * Accepts any search result wrapper and always returns null, ignoring it.
 */
package app.search3

import co.quarira.mobilemanagebac.globalSearch.search.data.SearchDataItemWrapper

object NoOpItemClick : (SearchDataItemWrapper) -> Any? {
    override fun invoke(ignored: SearchDataItemWrapper): Any? = null
}
