/*
 * Handles a chat-room action the user picked. Deleting only emits an Empty event. Any other action
 * clears the action items and reloads them, and pin, unpin, mute and archive also refresh the room
 * info.
 */
package app.chat.viewmodel

import app.route.Empty
import chat.room.model.ChatRoomAction
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import kotlinx.coroutines.launch
import popup.PaginationState

class ChatUserActionCoroutine(
    private val action: ChatRoomAction,
    private val viewModel: ChatViewModel
) {
    operator fun invoke() {
        // Deleting returns right away, so action items, loading state and room info are left as
        // they were.
        if (action == ChatRoomAction.DELETE_CHAT_ROOM) {
            viewModel.sendEvent(Empty())
            return
        }

        viewModel.actionItems = listOf()
        // The action reload and the room-info refresh run in two separate coroutines, so neither
        // waits for the other.
        viewModel.scope.launch {
            LoadActionsContinuation(viewModel).run()
        }

        viewModel.scope.launch {
            when (action) {
                ChatRoomAction.PIN_CHAT_ROOM,
                ChatRoomAction.UNPIN_CHAT_ROOM,
                ChatRoomAction.MUTE_CHAT_ROOM -> {
                    viewModel.fetchRoomInfo()
                }
                ChatRoomAction.ARCHIVE_CHAT_ROOM -> {
                    viewModel.setState(state = viewModel.state.copy(message = ""))
                    viewModel.saveDraft()
                    viewModel.fetchRoomInfo()
                }
                else -> Unit
            }
        }
        // launch returns at once, so loading is reset to NONE before either coroutine has
        // finished.
        viewModel.setState(viewModel.state.copy(loadingType = PaginationState.NONE))
    }
}
