package co.quarira.mobilemanagebac.chat.chatRoster.viewModel

import kotlinx.coroutines.CoroutineScope

internal class LoadChatRoomsContinuation(private val viewModel: ChatRosterViewModel) : suspend (CoroutineScope) -> Unit {
    // Fetches the chat rooms and hands the outcome to the success and failure handlers in turn.
    override suspend fun invoke(scope: CoroutineScope) {
        // The archived filter is read from formData at call time, so toggling it before this runs
        // changes which rooms are fetched.
        viewModel.chatManager.chatRepository
            .getChatRooms(viewModel.formData.showArchived())
            .doOnSuccess(LoadChatRoomsResultContinuation(viewModel))
            .doOnFailure(LoadChatRoomsErrorContinuation(viewModel))
    }
}
