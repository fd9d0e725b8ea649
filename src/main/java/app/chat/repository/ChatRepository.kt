package app.chat.repository

import app.chat.network.ChatApi
import app.database.dao.SubmissionSyncDao
import app.network.ApiServiceFactory
import app.ui2.TimeZoneParser
import app.util.extension.toJson
import app.util.text.ownerTypeName
import chat.db.ChatRoomDb
import chat.mapper.ChatRoomMapper
import chat2.ChatRoom
import co.quarira.mobilemanagebac.login.data.executeRequest
import logging.Logger

/**
 * Caches chat rooms locally and wraps chat API calls; each use of chatApi builds a fresh service
 * from the factory.
 */
class ChatRepository(
    private val networkManager: ApiServiceFactory,
    private val localDataSource: SubmissionSyncDao,
    private val roomMapper: ChatRoomMapper,
    private val localDateTimeParser: TimeZoneParser,
) {

    suspend fun saveChatRoomsToDatabase(roomsEntities: List<ChatRoom>) {
        val chatEntity = roomsEntities.map { room ->
            val roomType = room.roomType ?: ChatRoom.RoomType.ONE_TO_ONE
            ChatRoomDb(
                id = room.roomId,
                name = room.title,
                type = roomType.toJson() ?: "",
                ownerTypeName = if (room.ownerType != 0) ownerTypeName(room.ownerType) else "User",
                ownerIcon = room.ownerIcon ?: "",
                ownerIconUrl = room.ownerIconUrl ?: ""
            )
        }
        // insertAll runs with no arguments before the list insert, so its effect comes first on
        // every save, even when roomsEntities is empty.
        localDataSource.insertAll()
        localDataSource.insertList(chatEntity)
    }

    /**
     * A getter, not a stored value, so createService runs on every access.
     */
    val chatApi get() = networkManager.createService(ChatApi::class.java)

    suspend fun getChannels(
        userId: Int,
        cursor: Long,
        pageSize: Int,
        page: Int,
        isArchived: Boolean,
    ) = executeRequest {
        chatApi.getRoomsList(
            userId = userId,
            page = page,
            pageSize = pageSize,
            isArchived = isArchived,
            cursor = cursor
        )
    }

    /**
     * Any failure, network or mapping, is logged and reported as false, so callers cannot tell an
     * error from a one-to-one room.
     */
    suspend fun isMultiUserChat(chatId: Int) = try {
        val roomData = chatApi.getRoom(chatId)

        val roomEntity = roomMapper.toChatRoom(roomData)

        (roomEntity.roomType != ChatRoom.RoomType.ONE_TO_ONE)
    } catch (t: Throwable) {
        Logger.e(t)

        false
    }
}
