package co.quarira.mobilemanagebac.notifications.general.data

import json.JsonFieldName

/**
 * Wrapper around a single [NotificationItem].
 */
data class NotificationResponse(
    @JsonFieldName("notification") val notification: NotificationItem? = null,
)
