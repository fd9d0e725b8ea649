package chat.roster.compose

import chat.room.model.ChatRoomAction as ChatActions
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class ChatActionConfirmedFunction(
    private val viewModel: ChatRosterViewModel
) : Function1<ChatActions, Unit> {
    override fun invoke(p1: ChatActions) {
        viewModel.state.copy(chatActionConfirmationDialogState = null).let {
            viewModel.setState(it)
        }
        viewModel.chatDialogActionsManager.let {
            it.performChatAction(p1)
        }
    }
}
