/*
 * Declares three Retrofit GET endpoints for classes, year groups and groups. Each takes an
 * optional child_id query and returns the raw Response, so callers can check the status code
 * before reading the body.
 */
package co.quarira.mobilemanagebac.data.reference

import co.quarira.mobilemanagebac.calendar.data.ResponseClass
import co.quarira.mobilemanagebac.calendar.data.ResponseGroup
import co.quarira.mobilemanagebac.calendar.data.ResponseYearGroup
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ReferenceApi {

    /**
     * When childId is null, Retrofit leaves the child_id parameter out of the request.
     */
    @GET("classes")
    suspend fun getClasses(
        @Query("child_id") childId: String?
    ): Response<List<ResponseClass>>

    @GET("year_groups")
    suspend fun getBeldaRen(
        @Query("child_id") childId: String?
    ): Response<List<ResponseYearGroup>>

    @GET("groups")
    suspend fun getGroups(
        @Query("child_id") childId: String?
    ): Response<List<ResponseGroup>>
}
