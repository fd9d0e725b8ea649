/*
 * Groups the three actions handed to the compose screen: done, back, and an option change carrying
 * a Boolean flag.
 */
package co.quarira.mobilemanagebac.chat.chatNotificationPreferences.ui

import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.data.ChatNotificationOptionUi

data class ChatNotificationPreferencesComposeCallbacks(
    val onDoneClick: () -> Unit,
    val onBackButtonClick: () -> Unit,
    val onOptionChange: (ChatNotificationOptionUi, Boolean) -> Unit
)
