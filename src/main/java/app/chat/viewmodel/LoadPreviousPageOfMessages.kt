package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import kotlinx.coroutines.flow.update
import popup.PaginationState

/**
 * Loads the previous page of messages in the chat.
 * Adds the older messages before the existing list and updates the chat state with the new loading status.
 */
suspend fun ChatViewModel.loadPreviousPageOfMessages() {
    // A null room or unknown hasPreviousPage returns early without touching the loading state.
    if (chatRoomInfo?.hasPreviousPage != true) return

    setState(state.copy(loadingType = PaginationState.TOP_LIST))

    // The page goes before the current list, which starts empty if no messages have been loaded
    // yet.
    chatRoomInfo?.loadPreviousPage()
        ?.doOnSuccess { previousPageMessages ->
            messagesState.update { previousMessages ->
                previousPageMessages + previousMessages.orEmpty()
            }
        }

    setState(state.copy(loadingType = PaginationState.NONE))
}
