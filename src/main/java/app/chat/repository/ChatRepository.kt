/*
 * Gives the chat screens access to the chat backend and to a local room cache. Remote calls go
 * through chatApi. Most operations build a small invokable helper that holds this repository and
 * the arguments, run it once, and pass that work to executeRequest. Rooms are cached by mapping
 * each ChatRoom to a ChatRoomDb row for the DAO. isMultiUserChat is the one call that uses the API
 * directly, and it turns any failure into false.
 */
package app.chat.repository

import app.chat.network.ChatApi
import app.database.dao.ChatRoomDao
import app.network.ApiServiceFactory
import app.ui2.TimeZoneParser
import app.util.extension.toJson
import chat.db.ChatRoomDb
import chat.mapper.ChatRoomMapper
import chat2.ChatRoom
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.chat.data.entity.response.GetMessagesResponse
import co.quarira.mobilemanagebac.login.data.executeRequest
import logging.Logger
import meta.ClassesMeta

class ChatRepository(
    private val networkManager: ApiServiceFactory,
    internal val localDataSource: ChatRoomDao,
    internal val roomMapper: ChatRoomMapper,
    internal val localDateTimeParser: TimeZoneParser,
) {

    /**
     * Each room becomes one row. A missing roomType is stored as ONE_TO_ONE, and a null JSON form
     * of the type, a null owner icon or a null icon URL is stored as an empty string.
     */
    suspend fun saveChatRoomsToDatabase(roomsEntities: List<ChatRoom>) {
        val chatEntity = roomsEntities.map { room ->
            val roomType = room.roomType ?: ChatRoom.RoomType.ONE_TO_ONE
            ChatRoomDb(
                id = room.roomId,
                title = room.title,
                type = roomType.toJson() ?: "",
                ownerType = room.roomTypePLR.value,
                ownerIcon = room.ownerIcon ?: "",
                ownerIconUrl = room.ownerIconUrl ?: ""
            )
        }
        localDataSource.insertAll()
        localDataSource.insertList(chatEntity)
    }

    /**
     * This is a getter, not a stored value, so every read of chatApi, including each helper's,
     * calls createService again.
     */
    val chatApi get() = networkManager.createService(ChatApi::class.java)

    suspend fun getChannels(
        userId: Int,
        cursor: Long,
        pageSize: Int,
        page: Int,
        isArchived: Boolean,
    ) = executeRequest {
        // All five arguments go out as strings in one query map; for example, userId 7, page 2 and
        // isArchived true give user_id=7, page=2 and filter[archived]=true.
        chatApi.getRooms(
            mapOf(
                "user_id" to userId.toString(),
                "page" to page.toString(),
                "per_page" to pageSize.toString(),
                "filter[archived]" to isArchived.toString(),
                "cursor" to cursor.toString()
            )
        )
    }

    /**
     * Returns true for any mapped type other than ONE_TO_ONE, a null type included; any Throwable
     * is logged and gives false, the same answer as a one-to-one room.
     */
    suspend fun isMultiUserChat(chatId: Int) = try {
        val roomData = chatApi.getRoom(chatId)

        val roomEntity = roomMapper.toChatRoom(roomData)

        (roomEntity.roomType != ChatRoom.RoomType.ONE_TO_ONE)
    } catch (t: Throwable) {
        Logger.e(t)

        false
    }

    suspend fun getChatRooms(archived: Boolean = false) = executeRequest {
        // The helper's untyped result is cast to List<ChatRoom>, and because the cast is unchecked
        // the element type is not verified here.
        @Suppress("UNCHECKED_CAST")
        (GetChatRoomsContinuation(this, archived)() as List<ChatRoom>)
    }

    suspend fun getChatRoom(roomId: Int) = executeRequest { GetChatRoomContinuation(this, roomId)() as ChatRoom }

    /** Loads up to before messages older and after messages newer than messageId. */
    suspend fun fetchRoomsPage(roomId: Int, messageId: Long, before: Int, after: Int, beforeFirst: Boolean) =
        executeRequest { GetMessagesContinuation(this, roomId, messageId, before, after, beforeFirst)() as GetMessagesResponse }

    suspend fun cacheChatRooms(rooms: List<ChatRoom>) = saveChatRoomsToDatabase(rooms)

    /**
     * Unlike the room actions, this call and the two user lookups below are not wrapped in
     * executeRequest, so they return the cast result directly.
     */
    suspend fun createChatRoom(memberIds: List<Int>) = CreateChatRoomContinuation(this, memberIds)() as ChatRoom

    suspend fun getUserList(searchQuery: String, page: Int) =
        @Suppress("UNCHECKED_CAST")
        (GetUserListContinuation(this, searchQuery, page)() as Pair<List<ChatMember>, ClassesMeta>)

    suspend fun getUserById(query: String) = GetUserByIdContinuation(this, query)() as ChatMember

    /**
     * Each room action below builds its helper with this repository and the id, invokes it once,
     * and lets executeRequest run that work.
     */
    suspend fun pinChatRoom(roomId: Int) = executeRequest { PinChatRoomLambda(this, roomId)() }

    suspend fun unPinChatRoom(roomId: Int) = executeRequest { UnPinChatRoomLambda(this, roomId)() }

    suspend fun muteChatRoom(roomId: Int) = executeRequest { MuteChatRoomLambda(this, roomId)() }

    suspend fun unMuteChatRoom(roomId: Int) = executeRequest { UnMuteChatRoomLambda(this, roomId)() }

    suspend fun archiveChatRoom(roomId: Int) = executeRequest { ArchiveChatRoomContinuation(this, roomId)() }

    suspend fun unArchiveChatRoom(roomId: Int) = executeRequest { UnArchiveChatRoomLambda(this, roomId)() }

    suspend fun deleteChatRoom(roomId: Int) = executeRequest { DeleteChatRoomContinuation(this, roomId)() }

    suspend fun revokeUserAccessToChatRoom(userId: Int) = executeRequest { RevokeUserAccessLambda(this, userId)() }

    suspend fun restoreUserAccessToChatRoom(userId: Int) = executeRequest { RestoreUserAccessLambda(this, userId)() }

    /** The report request, for the caller to run with executeRequest. */
    fun sendReport(roomId: Int?, messageId: Long, categoryId: Int, details: String): suspend () -> Unit =
        { SendReportLambda(this, roomId, messageId, categoryId, details)() }
}
