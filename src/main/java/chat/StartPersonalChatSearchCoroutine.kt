package chat

import co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel.StartPersonalChatViewModel

class StartPersonalChatSearchCoroutine(private val viewModel: StartPersonalChatViewModel) {
    // Signals the view model to request a new page for the changed search text.
    suspend fun onSearchTextChange() {
        // emit suspends until the flow's collectors accept the signal.
        viewModel.pageRequests.emit(Unit)
    }
}
