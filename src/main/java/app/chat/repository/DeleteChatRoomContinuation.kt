/*
 * Suspending action that asks the repository's chat API to delete room roomId.
 */
package app.chat.repository

class DeleteChatRoomContinuation(val repository: ChatRepository, val roomId: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.chatApi.deleteRoom(roomId)
    }
}
