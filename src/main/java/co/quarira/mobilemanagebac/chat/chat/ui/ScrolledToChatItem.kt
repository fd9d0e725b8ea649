/*
 * Resets scrollToIndex to -1 in the state and then sets the view model's isSending flag to false.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class ScrolledToChatItem(private val viewModel: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(viewModel.state.copy(
            scrollToIndex = -1
        ))
        viewModel.isSending = false
    }
}
