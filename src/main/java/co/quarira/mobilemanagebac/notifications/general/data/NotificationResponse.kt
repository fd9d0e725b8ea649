package co.quarira.mobilemanagebac.notifications.general.data

import com.google.gson.annotations.SerializedName

/**
 * Wrapper around a single [NotificationItem].
 */
data class NotificationResponse(
    @SerializedName("notification") val notification: NotificationItem? = null,
)
