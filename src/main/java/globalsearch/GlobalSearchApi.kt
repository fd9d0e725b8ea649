/*
 * Declares the Retrofit endpoints for global search. It covers paged searches for users, events,
 * units and a category chosen by path, plus reading and saving recent searches and reading
 * recently visited items. Every call is a suspend function, so it must run from a coroutine.
 * GlobalSearchRepository builds an instance through its service factory.
 */
package globalsearch

import co.quarira.mobilemanagebac.chat.data.entity.response.GetUsersResponse
import co.quarira.mobilemanagebac.globalSearch.search.data.response.RecentlySearchesItemListResponse
import co.quarira.mobilemanagebac.globalSearch.search.data.response.VisitableItemListResponse
import co.quarira.mobilemanagebac.globalSearch.search.data.response.VisitableListResponse
import co.quarira.mobilemanagebac.overview.teacherStudent.data.dto.UnitResponse
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.UpcomingResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import search.QueryHolder

interface GlobalSearchApi {

    /**
     * page is the page index and per_page the number of results per page.
     */
    @GET("/api/mobile/search/users")
    suspend fun searchUsers(
        @Query("query") query: String,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
    ): GetUsersResponse

    /**
     * scope is sent as a query parameter. SearchForEventsContinuation passes either an empty
     * string or "classes".
     */
    @GET("/api/mobile/search/events")
    suspend fun searchEvents(
        @Query("query") query: String,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
        @Query("scope") scope: String,
    ): UpcomingResponse

    @GET("/api/mobile/search/units")
    suspend fun searchUnits(
        @Query("query") query: String,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
    ): UnitResponse

    /**
     * union is placed into the URL path, so its value selects which endpoint is called. The
     * repository fills it from EventFilter.value.
     */
    @GET("/api/mobile/search/{union}")
    suspend fun searchByUnion(
        @Path("union") union: String,
        @Query("query") query: String,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
    ): VisitableListResponse

    /**
     * The body is the query wrapped in QueryHolder, and no response body is read.
     */
    @POST("/api/mobile/recent_searches")
    suspend fun saveRecentSearch(
        @Body queryItem: QueryHolder,
    )

    @GET("/api/mobile/recent_searches")
    suspend fun getRecentSearches(): RecentlySearchesItemListResponse

    @GET("/api/mobile/recently_visited")
    suspend fun getRecentlyVisited(): VisitableItemListResponse
}
