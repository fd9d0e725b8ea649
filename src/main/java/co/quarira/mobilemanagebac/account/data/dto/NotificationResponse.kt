/*
 * Wraps the notification_preferences JSON object so that Gson parses it into a nested
 * NotificationPreferences.
 */
package co.quarira.mobilemanagebac.account.data.dto

import com.google.gson.annotations.SerializedName

data class NotificationResponse (
    @SerializedName("notification_preferences") val notificationPreferences: NotificationPreferences?
)
