/*
 * Immutable snapshot of the notification-preferences screen: the option rows, the chosen push
 * preference and a loading flag.
 */
package co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel

import app.base.UiState
import chat2.PushPreference
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.data.ChatNotificationOptionUi
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults give an empty list, no selection and not loading, and the view model replaces values
 * through copy.
 */
data class ChatNotificationPreferencesUiState(
    val notificationOptionList: ImmutableList<ChatNotificationOptionUi> = persistentListOf(),
    val selectedNotificationOption: PushPreference? = null,
    val loading: Boolean = false
): UiState
