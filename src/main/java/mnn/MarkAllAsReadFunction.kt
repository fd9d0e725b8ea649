package mnn

class MarkAllAsReadFunction(private val repository: MnnRepository) {
    suspend operator fun invoke() {
        repository.getMnnApi().markAllAsRead()
    }
}
