/*
 * Pins a chat room by passing its id to ChatApi.pinRoom.
 */
package app.chat.repository

internal class PinChatRoomLambda(private val repository: ChatRepository, private val roomId: Int) {
    suspend operator fun invoke() = repository.chatApi.pinRoom(roomId)
}
