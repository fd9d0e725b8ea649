package app.chat.search

import co.quarira.mobilemanagebac.chat.startMultiChat.viewModel.StartMultiChatViewModel

// Work launched when the search text changes: signals the view model to refresh.
class SearchTextChangeEmitter(private val viewModel: StartMultiChatViewModel) {

    /**
     * Suspends until the emission is accepted by refreshRequests, so callers must run this from a
     * coroutine.
     */
    suspend fun emit() {
        viewModel.refreshRequests.emit(Unit)
    }
}
