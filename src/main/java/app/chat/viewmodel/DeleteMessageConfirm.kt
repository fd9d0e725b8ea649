package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.faria.MessageIdData
import app.util.extension.toJson
import popup.PaginationState

/**
 * Handles the confirmation and execution of deleting a message.
 * Sends a delete message command via the websocket chat manager associated with the chat room info.
 * Updates the [loadingState] before and after the delete operation.
 *
 * @param message The message to delete.
 */
suspend fun ChatViewModel.deleteMessageConfirm(message: ChatItem.Message) {
    // The message is removed locally before the server command is sent.
    deleteMessage(messageId = message.id)

    // The non-blocking state stays in place only while the command is built and sent.
    setState(state.copy(loadingType = PaginationState.NON_BLOCKING))

    // Fill the data class with the necessary data and send it to the server by converting it to JSON
    chatRoomInfo?.let { roomInfo ->
        MessageIdData(
            message = MessageIdData.MessageRef(id = message.id), action = "delete_message"
        ).toJson()?.let { json ->
            roomInfo.websocketChatManager.sendCommand(
                id = roomId,
                data = json,
            )
        }
    }

    // The state returns to NONE even when there is no room or the JSON conversion yields null.
    setState(state.copy(loadingType = PaginationState.NONE))
}
