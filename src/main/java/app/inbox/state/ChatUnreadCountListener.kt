package app.inbox.state

import co.quarira.mobilemanagebac.inbox.viewModel.InboxViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the chat tab's unread badge equal to the number of chat rooms with unread messages.
 */
class ChatUnreadCountListener(private val viewModel: InboxViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the coroutine is cancelled. Each count
        // rebuilds the state from its current value and changes only the badge.
        viewModel.chatManager.unreadChatsCount.collect { count ->
            viewModel.setState(
                viewModel.state.copy(toolbarChatState = viewModel.state.toolbarChatState.copy(unreadCount = count))
            )
        }
    }
}
