package chat.roster.compose

import chat2.ChatRoom
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel

class ChatMoreClickFunction(
    private val viewModel: ChatRosterViewModel
): Function1<ChatRoom, Unit> {
    override fun invoke(chatRoom: ChatRoom) {
        (viewModel.pendingJob?.isActive == true).let { isActive ->
            if (isActive.not()) {
                viewModel.launchOnChatMore(chatRoom).let { launchOnChatMore ->
                    viewModel.pendingJob = launchOnChatMore
                }
            }
        }
    }
}
