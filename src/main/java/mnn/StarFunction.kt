package mnn

class StarFunction(
    private val repository: MnnRepository,
    private val messageId: Int,
) {
    suspend operator fun invoke() =
        repository.getMnnApi().updateNotificationStatus(id = messageId, status = "star")
}
