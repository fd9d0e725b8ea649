package co.quarira.mobilemanagebac.account.data.dto

import wy.c_2

/**
 * The preferences object itself may be missing, so the flag is doubly nullable.
 */
data class NotificationResponse (
    @c_2("notification_preferences") val notificationPreferences: NotificationPreferences?
)
