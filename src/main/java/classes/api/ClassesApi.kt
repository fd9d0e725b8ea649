/*
 * Declares Retrofit endpoints for class rosters: joining or leaving a class, pinning or unpinning
 * it, loading one class, and paged roster listings under a role path segment. Membership and pin
 * calls return a raw Response, so callers read the status and body themselves. The others return
 * the parsed body, and with Retrofit's suspend support a non-2xx status is thrown as an
 * HttpException instead.
 */
package classes.api

import co.quarira.mobilemanagebac.roster.classes.data.response.ClassResponse
import co.quarira.mobilemanagebac.roster.classes.data.response.ClassesResponse
import co.quarira.mobilemanagebac.roster.classes.data.response.GetClassResponse

import retrofit2.Response

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ClassesApi {

    /**
     * Shares its URL with postMembership, so the HTTP verb alone decides whether membership is
     * removed or added.
     */
    @DELETE("api/mobile/{role}/{union}/{id}/membership")
    suspend fun deleteMembership(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("id") id: Int
    ): Response<ClassResponse>

    @POST("api/mobile/{role}/{union}/{id}/membership")
    suspend fun postMembership(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("id") id: Int
    ): Response<ClassResponse>

    /**
     * Pin and unpin mirror the membership pair and differ only by verb on the pin URL.
     */
    @POST("api/mobile/{role}/{union}/{id}/pin")
    suspend fun postPin(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("id") id: Int
    ): Response<ClassResponse>

    @DELETE("api/mobile/{role}/{union}/{id}/pin")
    suspend fun deletePin(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("id") id: Int
    ): Response<ClassResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to any path in the base URL.
     */
    @GET("/api/mobile/{role}/classes/{id}")
    suspend fun fetchClass(
        @Path("role") role: String,
        @Path("id") classId: Int
    ): GetClassResponse

    /**
     * Search-only listing without filter lists; query values follow parameter order, e.g.
     * page=1&q=math&per_page=20&archived=false.
     */
    @GET("api/mobile/{role}/classes/roster")
    suspend fun getRosterSearch(
        @Path("role") role: String,
        @Query("page") page: Int,
        @Query("q") search: String,
        @Query("per_page") perPage: Int,
        @Query("archived") archived: Boolean
    ): ClassesResponse

    /**
     * A null programCode leaves program_code out. Each list repeats its key once per element, so
     * gradeId [3, 7] gives grade_uids[]=3&grade_uids[]=7, and an empty list adds nothing.
     */
    @GET("api/mobile/{role}/classes/roster")
    suspend fun getRoster(
        @Path("role") role: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("q") search: String,
        @Query("archived") archived: Boolean,
        @Query("program_code") programCode: String?,
        @Query("grade_uids[]") gradeId: List<Int>,
        @Query("subject_group_ids[]") subjectGroupIds: List<Int>,
        @Query("teacher_ids[]") teacherIds: List<Int>
    ): ClassesResponse

    @GET("api/mobile/{role}/classes/roster/my")
    suspend fun getMyRoster(
        @Path("role") role: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("q") search: String,
        @Query("archived") archived: Boolean,
        @Query("program_code") programCode: String?,
        @Query("grade_uids[]") gradeId: List<Int>,
        @Query("subject_group_ids[]") subjectGroupIds: List<Int>,
        @Query("teacher_ids[]") teacherIds: List<Int>
    ): ClassesResponse

    /**
     * Builds the same request as getMyRoster, with an identical path and query parameters.
     */
    @GET("api/mobile/{role}/classes/roster/my")
    suspend fun getMyRosterFiltered(
        @Path("role") role: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("q") search: String,
        @Query("archived") archived: Boolean,
        @Query("program_code") programCode: String?,
        @Query("grade_uids[]") gradeId: List<Int>,
        @Query("subject_group_ids[]") subjectGroupIds: List<Int>,
        @Query("teacher_ids[]") teacherIds: List<Int>
    ): ClassesResponse

    /**
     * Takes the same filters as getRoster but targets the roster/all path.
     */
    @GET("api/mobile/{role}/classes/roster/all")
    suspend fun getAllRoster(
        @Path("role") role: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("q") search: String,
        @Query("archived") archived: Boolean,
        @Query("program_code") programCode: String?,
        @Query("grade_uids[]") gradeId: List<Int>,
        @Query("subject_group_ids[]") subjectGroupIds: List<Int>,
        @Query("teacher_ids[]") teacherIds: List<Int>
    ): ClassesResponse
}
