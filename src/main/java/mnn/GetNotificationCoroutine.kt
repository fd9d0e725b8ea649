package mnn

import co.quarira.mobilemanagebac.notifications.general.data.NotificationResponse

class GetNotificationCoroutine(
    private val repository: MnnRepository,
    private val notificationId: Int,
) {
    /**
     * Fetches one notification and fills its icon URL from the cached icons.
     */
    suspend operator fun invoke(): NotificationResponse {
        val response = repository.getMnnApi().fetchNotification(notificationId)
        return NotificationResponse(
            notification = response.notification?.let { it.withIconUrl(repository.iconCache[it.iconName]) }
        )
    }
}
