/*
 * Passes the stored id to ChatApi.unbanUser when invoked and returns its result.
 */
package app.chat.repository

internal class RestoreUserAccessLambda(private val repository: ChatRepository, private val roomId: Int) {
    suspend operator fun invoke() = repository.chatApi.unbanUser(roomId)
}
