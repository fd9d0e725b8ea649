/*
 * Passes the stored id to ChatApi.banUser when invoked and returns its result.
 */
package app.chat.repository

internal class RevokeUserAccessLambda(private val repository: ChatRepository, private val roomId: Int) {
    suspend operator fun invoke() = repository.chatApi.banUser(roomId)
}
