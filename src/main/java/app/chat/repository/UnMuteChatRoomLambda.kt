/*
 * Unmutes a room by passing its id to ChatApi.unmuteRoom.
 */
package app.chat.repository

internal class UnMuteChatRoomLambda(private val repository: ChatRepository, private val roomId: Int) {
    suspend operator fun invoke() = repository.chatApi.unmuteRoom(roomId)
}
