/*
 * Holds the shared string keys for push handling: provider names, the notification group and
 * category, payload and URL extras, the token and its registration timestamp, and the field names
 * read from Pinpoint messages.
 */
package co.quarira.mobilemanagebac.util

object PushesConst {

    const val FCM = "gcm"
    const val BAIDU = "baidu"

    const val NOTIFICATION_BASE_GROUP = "Notifications"
    /**
     * Defined from the group name, so the group and the category always carry the same value.
     */
    const val NOTIFICATION_BASE_CATEGORY = NOTIFICATION_BASE_GROUP

    const val NOTIFICATION_PAYLOAD_INTENT = "notification_payload_event"
    const val NOTIFICATION_PAYLOAD = "notification_payload"
    const val NOTIFICATION_URL = "notification_url"

    const val FCM_TOKEN = "fcm_token"
    const val FCM_REGISTER_TIMESTAMP = "fcm_timestamp"

    const val NOTIFICATION_ID = "id"

    const val PINPOINT_DATA = "data"
    const val PINPOINT_DEEPLINK = "pinpoint.deeplink"
    const val PINPOINT_TITLE = "pinpoint.notification.title"
    const val PINPOINT_BODY = "pinpoint.notification.body"

}
