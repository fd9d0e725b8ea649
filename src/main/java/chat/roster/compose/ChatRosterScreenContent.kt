package chat.roster.compose

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterCallbacks
import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterFragment

class ChatRosterScreenContent(
    val fragment: ChatRosterFragment,
    val callbacks: ChatRosterCallbacks
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ChatRosterScreen(
            uiState = fragment.viewModel.state,
            chatRosterCallbacks = callbacks
        )
    }
}
