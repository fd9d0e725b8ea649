package chat.roster.compose

import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterFragment

class ChatRosterRefreshAction(
    val fragment: ChatRosterFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.inboxViewModel.let {
            it.loadChatSettings()
            fragment.viewModel.loadChats(true, false)
        }
    }
}
