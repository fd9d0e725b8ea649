/*
 * Suspending action that fetches room roomId from the chat API and maps it with the repository's
 * roomMapper.
 */
package app.chat.repository

class GetChatRoomContinuation(val repository: ChatRepository, val roomId: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val room = repository.chatApi.getRoom(roomId)
        return repository.roomMapper.toChatRoom(room)
    }
}
