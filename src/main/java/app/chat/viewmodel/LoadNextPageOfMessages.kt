package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import kotlinx.coroutines.flow.update
import popup.PaginationState

/**
 * Loads the next page of messages in the chat.
 * Places the newer messages after the existing list and updates the chat state with the new loading status.
 */
suspend fun ChatViewModel.loadNextPageOfMessages() {
    // A null room or a hasNextPage of null counts as no next page, so nothing is fetched or marked
    // loading.
    if (chatRoomInfo?.hasNextPage != true) return

    setState(state.copy(loadingType = PaginationState.BOTTOM_LIST))

    // The list runs oldest first, so the next (newer) page goes after everything already loaded.
    chatRoomInfo?.loadNextPage()
        ?.doOnSuccess { nextPageMessages ->
            messagesState.update { currentMessages ->
                currentMessages.orEmpty() + nextPageMessages
            }
        }

    setState(state.copy(loadingType = PaginationState.NONE))
}
