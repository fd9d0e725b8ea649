/*
 * Clears addLinkToMessageInEditText back to null once the link has been added to the edit text.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class LinkToMessageInEditTextAdded(private val viewModel: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(viewModel.state.copy(addLinkToMessageInEditText = null))
    }
}
