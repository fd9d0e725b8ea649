package mnn

class UnStarFunction(
    private val repository: MnnRepository,
    private val messageId: Int,
) {
    suspend operator fun invoke() =
        repository.getMnnApi().updateNotificationStatus(id = messageId, status = "unstar")
}
