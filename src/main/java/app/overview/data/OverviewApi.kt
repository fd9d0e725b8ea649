/*
 * Declares the Retrofit endpoints for union overview data: union info, unit lists (all, current,
 * upcoming, per class), lesson experiences and chat-room creation. Every path starts with the role
 * and union segments, and the relative paths resolve against the client's base URL.
 */
package app.overview.data

import co.quarira.mobilemanagebac.chat.data.entity.response.GetRoomsResponse
import co.quarira.mobilemanagebac.overview.teacherStudent.data.dto.UnionInfoResponse
import co.quarira.mobilemanagebac.overview.teacherStudent.data.dto.UnitResponse
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioResponse
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.UpcomingResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

internal interface OverviewApi {

    /**
     * The path values are nullable in the signature, but Retrofit rejects a null path argument
     * with an IllegalArgumentException before any request is sent.
     */
    @GET("api/mobile/{role}/{union}")
    suspend fun getUnionInfo(
        @Path("role") role: String?,
        @Path("union") union: String?
    ): UnionInfoResponse


    /**
     * Callers that omit includeDraft send include_draft=true, while page and per_page have no
     * defaults and are always sent.
     */
    @GET("api/mobile/{role}/{union}/{classId}/units/")
    suspend fun getUnitsWithDrafts(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Path("classId") classId: String?,
        @Query("include_draft") includeDraft: Boolean = true,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<UnitResponse>

    /**
     * Returns Response so the caller can inspect the status code, and a non-2xx result does not
     * throw here, unlike the body-only methods such as getUnionInfo.
     */
    @GET("api/mobile/{role}/{union}/units/")
    suspend fun getUnits(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<UnitResponse>

    /**
     * Returns the created room body directly, so an unsuccessful HTTP status surfaces as a thrown
     * HttpException rather than as a Response to check.
     */
    @POST("api/mobile/{role}/{union}/{id}/chat/rooms")
    suspend fun createChatRoom(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Path("id") id: String?
    ): GetRoomsResponse.Room

    /**
     * Uses the same role and union path as getUnionInfo, with one extra unionId segment that
     * selects a specific record.
     */
    @GET("api/mobile/{role}/{union}/{unionId}")
    suspend fun getUnionInfoById(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Path("unionId") unionId: String?
    ): UnionInfoResponse

    @GET("api/mobile/{role}/{union}/{classId}/units/{unitId}/lesson_experiences")
    suspend fun getLessonExperiences(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Path("classId") classId: String?,
        @Path("unitId") unitId: String?
    ): Response<FenteRioResponse>

    @GET("api/mobile/{role}/{union}/units/current")
    suspend fun getCurrentUnits(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<UnitResponse>

    @GET("api/mobile/{role}/{union}/upcoming")
    suspend fun getUpcomingUnits(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<UpcomingResponse>

    /**
     * Class-scoped counterpart of getCurrentUnits, with the classId segment placed between union
     * and units, as in getUnitsWithDrafts.
     */
    @GET("api/mobile/{role}/{union}/{classId}/units/current")
    suspend fun getCurrentClassUnits(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Path("classId") classId: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<UnitResponse>

    @GET("api/mobile/{role}/{union}/{classId}/upcoming")
    suspend fun getClassUpcomingUnits(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Path("classId") classId: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<UpcomingResponse>
}
