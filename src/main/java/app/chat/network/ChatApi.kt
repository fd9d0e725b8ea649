/*
 * Retrofit calls behind chat cover rooms (list, create, fetch, delete), message paging,
 * membership, archive, pin and mute toggles, user bans and search, single-user lookup, and
 * incident reports with their categories. Each toggle pair shares one path, with POST turning the
 * state on and DELETE turning it off. All functions suspend, so callers run them from a coroutine.
 * Calls returning the body type directly throw on a non-2xx reply. createRoom and searchUsers
 * return Response, so the caller must check the status itself.
 */
package app.chat.network

import app.upload3.IncidentCategoriesResponse
import co.quarira.mobilemanagebac.chat.data.entity.request.CreateChatRoomBody
import co.quarira.mobilemanagebac.chat.data.entity.request.UpdateMembershipBody
import co.quarira.mobilemanagebac.chat.data.entity.response.GetMessagesResponse
import co.quarira.mobilemanagebac.chat.data.entity.response.GetRoomsResponse
import co.quarira.mobilemanagebac.chat.data.entity.response.GetUsersResponse
import app.upload2.IncidentReportBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ChatApi {
    /**
     * Each map entry is sent as a query parameter named by its key.
     */
    @GET("/api/mobile/chat/rooms")
    suspend fun getRooms(
        @QueryMap queryParams: Map<String, String?>
    ): GetRoomsResponse

    @POST("/api/mobile/chat/rooms")
    suspend fun createRoom(@Body body: CreateChatRoomBody): Response<GetRoomsResponse.Room>

    @DELETE("/api/mobile/chat/rooms/{room_id}")
    suspend fun deleteRoom(
        @Path("room_id") roomId: Int
    )

    @GET("/api/mobile/chat/rooms/{id}")
    suspend fun getRoom(@Path("id") roomId: Int): GetRoomsResponse.Room

    /**
     * Sends the anchor message id, separate prev_limit and next_limit counts, and the include flag
     * as required query parameters on the room's messages path. The message id is a Long, while
     * room ids are Int.
     */
    @GET("/api/mobile/chat/rooms/{room_id}/messages")
    suspend fun getMessages(
        @Path("room_id") roomId: Int,
        @Query("message_id") messageId: Long,
        @Query("prev_limit") prevLimit: Int,
        @Query("next_limit") nextLimit: Int,
        @Query("include") include: Boolean
    ): GetMessagesResponse

    @PUT("/api/mobile/chat/rooms/{room_id}/membership")
    suspend fun updateMembership(
        @Path("room_id") roomId: Int,
        @Body body: UpdateMembershipBody
    )

    @POST("/api/mobile/chat/rooms/{room_id}/archive")
    suspend fun archiveRoom(
        @Path("room_id") roomId: Int
    )

    @DELETE("/api/mobile/chat/rooms/{room_id}/archive")
    suspend fun unarchiveRoom(
        @Path("room_id") roomId: Int
    )

    @POST("/api/mobile/chat/rooms/{room_id}/pin")
    suspend fun pinRoom(
        @Path("room_id") roomId: Int
    )

    @DELETE("/api/mobile/chat/rooms/{room_id}/pin")
    suspend fun unpinRoom(
        @Path("room_id") roomId: Int
    )

    @POST("/api/mobile/chat/rooms/{room_id}/mute")
    suspend fun muteRoom(
        @Path("room_id") roomId: Int
    )

    @DELETE("/api/mobile/chat/rooms/{room_id}/mute")
    suspend fun unmuteRoom(
        @Path("room_id") roomId: Int
    )

    @POST("/api/mobile/chat/users/{user_id}/ban")
    suspend fun banUser(
        @Path("user_id") userId: Int
    )

    @DELETE("/api/mobile/chat/users/{user_id}/ban")
    suspend fun unbanUser(
        @Path("user_id") userId: Int
    )

    /**
     * Returns Response rather than the bare body, so the caller can read the status and headers.
     * The per_page parameter is filled from the hits argument.
     */
    @GET("/api/mobile/chat/users")
    suspend fun searchUsers(
        @Query("q") query: String,
        @Query("page") page: Int,
        @Query("per_page") hits: Int
    ): Response<GetUsersResponse>

    /**
     * Unlike the other user calls, this path sits outside the chat prefix and takes the user id as
     * a String.
     */
    @GET("/api/mobile/users/{id}")
    suspend fun getUser(@Path("id") userId: String): GetUsersResponse.Member

    @POST("/api/mobile/chat/incident_reports")
    suspend fun createIncidentReport(@Body incidentReport: IncidentReportBody)

    @GET("/api/mobile/chat/incident_categories")
    suspend fun getIncidentCategories(): IncidentCategoriesResponse
}
