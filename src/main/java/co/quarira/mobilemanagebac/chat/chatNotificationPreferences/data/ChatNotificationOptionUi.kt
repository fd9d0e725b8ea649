/*
 * Pairs a push preference with the title text used to label it.
 */
package co.quarira.mobilemanagebac.chat.chatNotificationPreferences.data

import chat2.PushPreference

data class ChatNotificationOptionUi(
    val option: PushPreference,
    val title: String
)
