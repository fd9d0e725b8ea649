/*
 * Fetches one notification by id and returns it with an icon URL taken from the repository's icon
 * cache.
 */
package mnn

import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import co.quarira.mobilemanagebac.notifications.general.data.NotificationResponse

class GetNotificationCoroutine(
    private val repository: MnnRepository,
    private val notificationId: Int,
) : suspend () -> NotificationResponse {
    override suspend fun invoke(): NotificationResponse {
        val response = repository.getMnnApi().fetchNotification(notificationId)
        // The cache is read as it is, without being loaded first, and a null notification stays
        // null in the response.
        return NotificationResponse(
            notification = response.notification?.let { NotificationItem.withIconUrl(it, repository.iconCache[it.iconName]) }
        )
    }
}
