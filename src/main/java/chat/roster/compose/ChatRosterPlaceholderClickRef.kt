package chat.roster.compose

import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class ChatRosterPlaceholderClickRef(
    private val viewModel: ChatRosterViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onPlaceholderButtonClick()
    }
}
