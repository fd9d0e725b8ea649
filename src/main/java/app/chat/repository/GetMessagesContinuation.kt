/*
 * Suspending action that passes its room, timestamp and paging arguments unchanged to
 * chatApi.getMessages and returns the raw result.
 */
package app.chat.repository

class GetMessagesContinuation(
    val repository: ChatRepository,
    val roomId: Int,
    val timestamp: Long,
    val limit: Int,
    val page: Int,
    val loadNewer: Boolean
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repository.chatApi.getMessages(roomId, timestamp, limit, page, loadNewer)
    }
}
