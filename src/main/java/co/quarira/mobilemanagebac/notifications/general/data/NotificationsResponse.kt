package co.quarira.mobilemanagebac.notifications.general.data

import com.google.gson.annotations.SerializedName

/**
 * A page of notifications: a [Meta] block plus the [items] list.
 */
data class NotificationsResponse(
    @SerializedName("meta") val meta: Meta? = null,
    @SerializedName("items") val items: List<NotificationItem>? = null,
) {
    /**
     * withItems keeps meta unchanged, so page counts and hasMore still describe the original page
     * even if the new list has a different length.
     */
    companion object {
        /** Substitutes [items] in a copy of [response]; preserves `meta`. */
        fun withItems(response: NotificationsResponse, items: List<NotificationItem>): NotificationsResponse = NotificationsResponse(
            meta = response.meta,
            items = items,
        )
    }
}
