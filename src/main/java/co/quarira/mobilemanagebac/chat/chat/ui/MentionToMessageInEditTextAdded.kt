/*
 * Clears addMentionToMessageInEditText back to null once the mention has been added to the edit
 * text.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class MentionToMessageInEditTextAdded(private val viewModel: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(viewModel.state.copy(addMentionToMessageInEditText = null))
    }
}
