/*
 * Retrofit endpoints that each fetch one page of upcoming events, all returning UpcomingResponse
 * and taking the same event_type[], page and per_page query parameters. There are two families,
 * the generic_events paths and the plain upcoming paths. Each family has a path for a role alone,
 * a role plus union, and a role plus union plus class. UpcomingRepository chooses which one to
 * call.
 */
package allalio.data

import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.UpcomingResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UpcomingApi {
    @GET("api/mobile/{role}/generic_events/upcoming")
    suspend fun getGenericUpcoming(
        @Path("role") role: String,
        @Query("event_type[]") eventTypes: List<String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): UpcomingResponse

    /**
     * The union fills a path segment directly, and the repository calls this only when union is
     * non-empty.
     */
    @GET("api/mobile/{role}/{union}/upcoming")
    suspend fun getUpcomingByUnion(
        @Path("role") role: String,
        @Path("union") union: String,
        @Query("event_type[]") eventTypes: List<String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): UpcomingResponse

    /**
     * The segment order here is role, union, classId, then generic_events; the non-generic variant
     * below omits that last segment.
     */
    @GET("api/mobile/{role}/{union}/{classId}/generic_events/upcoming")
    suspend fun getGenericUpcomingByUnionAndClass(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("classId") classId: String,
        @Query("event_type[]") eventTypes: List<String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): UpcomingResponse

    @GET("api/mobile/{role}/{union}/generic_events/upcoming")
    suspend fun getGenericUpcomingByUnion(
        @Path("role") role: String,
        @Path("union") union: String,
        @Query("event_type[]") eventTypes: List<String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): UpcomingResponse

    @GET("api/mobile/{role}/{union}/{classId}/upcoming")
    suspend fun getUpcomingByUnionAndClass(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("classId") classId: String,
        @Query("event_type[]") eventTypes: List<String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): UpcomingResponse

    @GET("api/mobile/{role}/upcoming")
    suspend fun getUpcoming(
        @Path("role") role: String,
        @Query("event_type[]") eventTypes: List<String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): UpcomingResponse
}
