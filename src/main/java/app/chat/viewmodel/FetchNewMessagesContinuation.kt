package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import popup.PaginationState

internal class FetchNewMessagesContinuation(
    private val model: ChatViewModel
) {

    suspend fun run() {
        // The newest (last) message's id is the fetch anchor; an empty or null list skips the fetch.
        val id = model.messagesState.value?.lastOrNull()?.id ?: return
        model.setState(model.currentState.copy(loadingType = PaginationState.NON_BLOCKING))
        val response = model.chatRoomInfo?.loadMessagesFrom(id)

        // Failures are ignored here; only the pagination state is reset.
        response?.doOnSuccess { FetchNewMessagesStateUpdate(model).run(it) }

        model.setState(model.currentState.copy(loadingType = PaginationState.NONE))
    }
}
