/*
 * Builds the state for choosing how a chat room sends push notifications. At construction it fills
 * three option rows with labels from string resources, marks the screen as loading and launches
 * loadChatRoom in the view model scope. The room id is read from saved state, and the chat
 * repository may be null.
 */
package co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.chatactions.ChatManager
import app.chat.repository.ChatRepository
import app.ui2.ResourceHelper
import chat.notificationprefs.loadChatRoom
import chat2.PushPreference
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.data.ChatNotificationOptionUi
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch

class ChatNotificationPreferencesViewModel(
    internal val resourceManager: ResourceHelper,
    internal val chatSettings: ChatRepository?,
    internal val chatManager: ChatManager,
    savedStateHandle: SavedStateHandle) : BaseViewModelCompose<ChatNotificationPreferencesUiState>(ChatNotificationPreferencesUiState())
{
    // -1 when no chat room id was passed
    internal val roomId: Int = savedStateHandle["CHAT_ROOM_ID"] ?: -1

    init {
        // The rows appear in this order: ALL, MENTIONS, MUTE. selectedNotificationOption stays
        // null at this point.
        setState(getState().copy(
            notificationOptionList = listOf(
                ChatNotificationOptionUi(PushPreference.ALL, resourceManager.getString(R.string.every_new_message)),
                ChatNotificationOptionUi(PushPreference.MENTIONS, resourceManager.getString(R.string.just_mentions)),
                ChatNotificationOptionUi(PushPreference.MUTE, resourceManager.getString(R.string.mute))
            ).toPersistentList(),
            loading = true
        ))

        scope.launch { loadChatRoom() }
    }

    /**
     * Launches another loadChatRoom coroutine, separate from the one started in init.
     */
    override fun initialize() {
        scope.launch { loadChatRoom() }
    }
}
