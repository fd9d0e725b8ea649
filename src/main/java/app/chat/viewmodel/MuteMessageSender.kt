package app.chat.viewmodel

import app.util.extension.toJson
import chat.model.UserIdData
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import popup.PaginationState

/**
 * Mutes or unmutes a user based on their ID.
 * The user is the sender of the loaded message that has the same ID as the given message.
 *
 * @param message The message from which the user ID is extracted.
 */
suspend fun ChatViewModel.muteMessageSender(message: ChatItem.Message) {
    // The sender is looked up among loaded messages by ID; if it is not found, nothing changes,
    // not even the loading state.
    val messageUserId =
        messagesState.value?.find { it.id == message.id }?.sender?.userId
            ?: return

    setState(state.copy(loadingType = PaginationState.NON_BLOCKING))

    // The same ID either mutes or unmutes, depending on what shouldUnmuteParticipant reports.
    if (shouldUnmuteParticipant(messageUserId).not()) {
        chatRoomInfo?.let { roomInfo ->
            val socket = roomInfo.websocketChatManager
            // A non-numeric user ID skips both the local list update and the command.
            val userIdLong = messageUserId.toLongOrNull() ?: return@let
            // The local muted list is updated before the socket command is sent.
            roomInfo.participantIds.add(userIdLong)
            UserIdData(userIdLong, "mute_user").toJson()?.let { json ->
                socket.sendCommand(
                    id = roomInfo.roomId,
                    data = json
                )
            }
        }
    } else {
        chatRoomInfo?.let { roomInfo ->
            val socket = roomInfo.websocketChatManager
            val userIdLong = messageUserId.toLongOrNull() ?: return@let
            // removeAll drops every copy, so duplicate entries cannot keep the user muted.
            roomInfo.participantIds.removeAll { it == userIdLong }
            UserIdData(userIdLong, "unmute_user").toJson()?.let { json ->
                socket.sendCommand(
                    id = roomInfo.roomId,
                    data = json
                )
            }
        }
    }

    setState(state.copy(loadingType = PaginationState.NONE))
}
