/*
 * Applies the archived-chats toggle to two view models. It updates, in a coroutine, whether the
 * inbox toolbar offers starting a new chat. Only when the value actually changed does it store the
 * value, update the more button and reload the chat list.
 */
package chat.roster.compose

import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterFragment
import kotlinx.coroutines.launch

internal class ChatRosterToggleAction(
    private val fragment: ChatRosterFragment
) : (Boolean) -> Unit {
    override fun invoke(showArchived: Boolean) {
        val inboxViewModel = fragment.inboxViewModel
        val state = fragment.viewModel

        inboxViewModel.scope.launch {
            // New chats can be started only from the non-archived list and only when settings
            // allow it.
            val ableToStartNewChat = !showArchived && state.settingsManager.canStartChat()
            inboxViewModel.setState(
                inboxViewModel.getState().copy(
                    toolbarChatState = inboxViewModel.getState().toolbarChatState.copy(
                        ableToStartNewChat = ableToStartNewChat
                    )
                )
            )
        }

        if (state.formData.showArchived != showArchived) {
            state.formData.showArchived = showArchived
            state.setState(
                state.getState().copy(
                    showMoreButton = state.rolesManager.isSpecialRoleId() || state.rolesManager.isTeacher() || !showArchived
                )
            )
            state.loadChats()
        }
    }
}
