/*
 * Unarchives a room by passing its id to ChatApi.unarchiveRoom.
 */
package app.chat.repository

internal class UnArchiveChatRoomLambda(private val repository: ChatRepository, private val roomId: Int) {
    suspend operator fun invoke() = repository.chatApi.unarchiveRoom(roomId)
}
