package chat.roster.compose

import chat.room.model.ChatRoomAction
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class ChatActionConfirmedFunction(
    private val viewModel: ChatRosterViewModel
) : Function1<ChatRoomAction, Unit> {
    override fun invoke(action: ChatRoomAction) {
        viewModel.state.copy(chatActionConfirmationDialogState = null).let {
            viewModel.setState(it)
        }
        viewModel.chatDialogActionsManager.let {
            it.performChatAction(action)
        }
    }
}
