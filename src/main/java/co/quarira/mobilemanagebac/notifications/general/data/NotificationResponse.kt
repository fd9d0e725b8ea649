package co.quarira.mobilemanagebac.notifications.general.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wrapper around a single [NotificationItem].
 */
data class NotificationResponse(
    @JsonFieldName("notification") val notification: NotificationItem? = null,
)
