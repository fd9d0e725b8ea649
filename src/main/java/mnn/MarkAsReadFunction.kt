package mnn

class MarkAsReadFunction(
    private val repository: MnnRepository,
    private val messageId: Int,
) {
    suspend operator fun invoke() =
        repository.getMnnApi().updateNotificationStatus(id = messageId, status = "read")
}
