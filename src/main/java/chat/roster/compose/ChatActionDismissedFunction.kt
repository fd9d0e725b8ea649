package chat.roster.compose

import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class ChatActionDismissedFunction(
    private val viewModel: ChatRosterViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.state.copy(chatActionConfirmationDialogState = null).let {
            viewModel.setState(it)
        }
    }
}
