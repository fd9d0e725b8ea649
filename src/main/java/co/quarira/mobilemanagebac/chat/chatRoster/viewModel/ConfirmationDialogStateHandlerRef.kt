package co.quarira.mobilemanagebac.chat.chatRoster.viewModel

import co.quarira.mobilemanagebac.chat.data.entity.ChatActionConfirmationDialogState

internal class ConfirmationDialogStateHandlerRef(private val viewModel: ChatRosterViewModel) : Function1<ChatActionConfirmationDialogState, Unit> {
    override fun invoke(state: ChatActionConfirmationDialogState) {
        val uiState = viewModel.getState()
        // Replaces only the dialog field; other state fields are carried over unchanged by copy.
        val currentState = uiState
        viewModel.setState(currentState.copy(chatActionConfirmationDialogState = state))
    }
}
