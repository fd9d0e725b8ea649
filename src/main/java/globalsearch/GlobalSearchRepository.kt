/*
 * Holds the service factory, context and date-time parser that the continuation classes read from.
 * It also runs a category search whose result is wrapped in a NetworkResult.
 */
package globalsearch

import android.content.Context
import app.events.model.EventFilter
import app.network.ApiServiceFactory
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import globalsearch2.SearchResultMapper

/**
 * Sent as per_page by both the category search here and the event search.
 */
internal const val PER_PAGE = 15

class GlobalSearchRepository(
    val apiManager: ApiServiceFactory,
    val localDateTimeParser: TimeZoneParser,
    val context: Context
) {
    /**
     * Asks the factory for the service on every call instead of keeping one.
     */
    fun getApi() = apiManager.createService(GlobalSearchApi::class.java)

    suspend fun searchByUnionType(
        value: EventFilter,
        query: String,
        pageSize: Int
    ): NetworkResult<List<SearchResultItem>> = executeRequest {
        // pageSize goes into the page argument and PER_PAGE into per_page. A null items list
        // becomes an empty list before executeRequest builds the NetworkResult.
        getApi()
            .searchByUnion(value.value, query, PER_PAGE, pageSize)
            .items
            ?.map { SearchResultMapper.toSearchResultItem(it, context, localDateTimeParser) }
            .orEmpty()
    }

}
