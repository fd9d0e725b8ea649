/*
 * Suspending action that asks the repository's chat API to archive room roomId.
 */
package app.chat.repository

class ArchiveChatRoomContinuation(val repository: ChatRepository, val roomId: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.chatApi.archiveRoom(roomId)
    }
}
