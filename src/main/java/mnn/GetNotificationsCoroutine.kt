/*
 * Loads one page of notifications of a given kind and attaches each item's icon URL from the
 * repository's icon cache, filling that cache first if it is empty.
 */
package mnn

import app.messages.filter.MessageFilter
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import co.quarira.mobilemanagebac.notifications.general.data.NotificationsResponse

class GetNotificationsCoroutine(
    private val repository: MnnRepository,
    private val page: Int,
    private val perPage: Int,
    private val kind: MessageFilter,
) {
    suspend operator fun invoke(): NotificationsResponse {
        // Icons are loaded whenever the cache is empty, so a cache that stays empty triggers a
        // reload on every call.
        if (repository.iconCache.isEmpty()) repository.loadMnnIcons()

        // The filter's enum name is sent lowercased as the kind query.
        val response = repository.getMnnApi().fetchNotifications(
            page,
            perPage,
            kind.name.lowercase(),
        )
        // Null entries are dropped and a null list becomes empty; the rest of the response is
        // carried over through withItems.
        return NotificationsResponse.withItems(
            response,
            response.items?.mapNotNull { it?.let { item -> NotificationItem.withIconUrl(item, repository.iconCache[item.iconName]) } }.orEmpty(),
        )
    }
}
