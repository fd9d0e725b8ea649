/*
 * Sets scrollToAttachmentItem to -1, the same reset value that ScrolledToChatItem uses for
 * scrollToIndex.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class ScrolledToAttachmentItem(private val viewModel: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(viewModel.state.copy(scrollToAttachmentItem = -1))
    }
}
