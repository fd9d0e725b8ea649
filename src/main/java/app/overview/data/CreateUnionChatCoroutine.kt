/*
 * Posts a request to create a chat room for the given role, union and union ID, then converts the
 * returned room with sessionHelper.toChatRoom.
 */
package app.overview.data

class CreateUnionChatCoroutine(
    private val repository: OverviewRepositoryProvider,
    private val role: String,
    private val union: String,
    private val unionId: String,
) {

    suspend operator fun invoke() = with(repository) {
        sessionHelper.toChatRoom(
            apiManager
                .createService(OverviewApi::class.java)
                .createChatRoom(role, union, unionId)
        )
    }
}
