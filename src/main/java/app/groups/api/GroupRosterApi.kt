/*
 * Declares Retrofit endpoints for group rosters: two calls on one group's membership path, and two
 * paged, searchable roster listings. Each is a suspend function returning Retrofit's Response, so
 * error statuses come back as values the caller must check rather than as exceptions.
 */
package app.groups.api

import co.quarira.mobilemanagebac.roster.groups.data.response.GroupResponse
import co.quarira.mobilemanagebac.roster.groups.data.response.GroupsResponse

import retrofit2.Response

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GroupRosterApi {

    /**
     * Sends an HTTP DELETE, not a GET, to the membership path; role, union and groupId fill the
     * path segments.
     */
    @DELETE("api/mobile/{role}/{union}/{id}/membership")
    suspend fun fetchMembership(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("id") groupId: Int
    ): Response<GroupResponse>

    @POST("api/mobile/{role}/{union}/{id}/membership")
    suspend fun updateMembership(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("id") groupId: Int
    ): Response<GroupResponse>


    @GET("api/mobile/{role}/groups/roster/all")
    suspend fun fetchRoster(
        @Path("role") role: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("q") query: String,
        @Query("archived") archived: Boolean
    ): Response<GroupsResponse>


    /**
     * Takes the same query parameters as fetchRoster; only the path ends in my instead of all.
     */
    @GET("api/mobile/{role}/groups/roster/my")
    suspend fun fetchMyRoster(
        @Path("role") role: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("q") query: String,
        @Query("archived") archived: Boolean
    ): Response<GroupsResponse>
}
