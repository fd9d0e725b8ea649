package app.groups.api

import co.quarira.mobilemanagebac.roster.groups.data.response.GroupResponse
import co.quarira.mobilemanagebac.roster.groups.data.response.GroupsResponse

import retrofit2.Response as a0_2

import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

/**
 * Group membership and roster endpoints, with the role and union filled into the path.
 */
interface GroupRosterApi {

    /**
     * Reads membership for one group; groupId becomes the {id} path segment.
     */
    @b_2("api/mobile/{role}/{union}/{id}/membership")
    suspend fun fetchMembership(
        @s_2("role") role: String,
        @s_2("union") union: String,
        @s_2("id") groupId: Int
    ): a0_2<GroupResponse>

    /**
     * Uses the same path as the read, but a different annotation and no request body.
     */
    @o_2("api/mobile/{role}/{union}/{id}/membership")
    suspend fun updateMembership(
        @s_2("role") role: String,
        @s_2("union") union: String,
        @s_2("id") groupId: Int
    ): a0_2<GroupResponse>


    /**
     * Paged search across all groups; page, per_page, q and archived go in the query string.
     */
    @f_2("api/mobile/{role}/groups/roster/all")
    suspend fun fetchRoster(
        @s_2("role") role: String,
        @t_2("page") page: Int,
        @t_2("per_page") perPage: Int,
        @t_2("q") query: String,
        @t_2("archived") archived: Boolean
    ): a0_2<GroupsResponse>


    /**
     * Same paging and filters as fetchRoster, limited to the caller's own groups.
     */
    @f_2("api/mobile/{role}/groups/roster/my")
    suspend fun fetchMyRoster(
        @s_2("role") role: String,
        @t_2("page") page: Int,
        @t_2("per_page") perPage: Int,
        @t_2("q") query: String,
        @t_2("archived") archived: Boolean
    ): a0_2<GroupsResponse>
}
