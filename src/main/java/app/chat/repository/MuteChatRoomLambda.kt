/*
 * Mutes a chat room by passing its id to ChatApi.muteRoom.
 */
package app.chat.repository

internal class MuteChatRoomLambda(private val repository: ChatRepository, private val roomId: Int) {
    suspend operator fun invoke() = repository.chatApi.muteRoom(roomId)
}
