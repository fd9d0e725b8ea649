/*
 * Unpins a room by passing its id to ChatApi.unpinRoom.
 */
package app.chat.repository

internal class UnPinChatRoomLambda(private val repository: ChatRepository, private val roomId: Int) {
    suspend operator fun invoke() = repository.chatApi.unpinRoom(roomId)
}
