package chat.roster.compose

import chat2.ChatRoom
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class ChatMoreClickFunction(
    private val viewModel: ChatRosterViewModel
): Function1<ChatRoom, Unit> {
    override fun invoke(p1: ChatRoom) {
        (viewModel.pendingJob?.isActive == true).let { isActive ->
            if (isActive.not()) {
                viewModel.launchOnChatMore(p1).let { launchOnChatMore ->
                    viewModel.pendingJob = launchOnChatMore
                }
            }
        }
    }
}
