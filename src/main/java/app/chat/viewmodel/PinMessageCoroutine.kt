/*
 * Toggles a message's pinned flag. It finds the message, sends a pin or unpin command over the
 * room's websocket client, and then replaces the message in messagesState with a copy whose
 * isPinned is flipped. Loading shows NON_BLOCKING while this runs and is reset to NONE at the end.
 */
package app.chat.viewmodel

import app.util.extension.toJson
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.Message
import co.quarira.mobilemanagebac.chat.data.entity.faria.MessageIdData
import co.quarira.mobilemanagebac.login.data.NetworkResult
import kotlinx.coroutines.flow.update
import popup.PaginationState
import utils.replaceItem

/**
 * [pin] is the message's current pinned state: when true an unpin command is sent,
 * otherwise a pin command.
 */
class PinMessageCoroutine(
    private val viewModel: ChatViewModel,
    private val item: ChatItem.Message,
    private val pin: Boolean
) {
    suspend operator fun invoke() {
        // If the item is no longer among the loaded messages, this returns before the loading
        // state is changed.
        val message = viewModel.messagesState.value?.find { it.id == item.id } ?: return
        viewModel.setState(viewModel.state.copy(loadingType = PaginationState.NON_BLOCKING))

        val data = message.data
        val id = message.id
        val direction = if (pin) "unpin_message" else "pin_message"
        val chatId = viewModel.roomId
        val chatRoomInfo = viewModel.chatRoomInfo
        // With no chatRoomInfo the result is null, so neither callback runs and only the loading
        // reset happens.
        val result: NetworkResult<Message>? = if (null != chatRoomInfo) {
            val webSocketClient = chatRoomInfo.websocketChatManager
            val json = MessageIdData(MessageIdData.MessageRef(id), direction).toJson()
            // If serialization gives null, no command is sent, but the local copy is still
            // toggled.
            if (json != null) {
                webSocketClient.sendCommand(
                    id = chatId,
                    data = json,
                )
            }
            // Example: with pin = true, isPinned becomes false. Null data stays null.
            val changedMessage = message.copy(data = data?.copy(isPinned = !pin))
            NetworkResult.Success(changedMessage)
        } else null

        result?.doOnSuccess { updated ->
            val messages = viewModel.messagesState.value?.let {
                replaceItem(message, updated, it.toMutableList())
            }
            viewModel.messagesState.update { messages }
        }

        result?.doOnFailure { _, _ -> viewModel.showConnectionError() }

        viewModel.setState(viewModel.state.copy(loadingType = PaginationState.NONE))
    }
}
