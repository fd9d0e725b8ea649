/*
 * Replaces the input's link preview with the result of markRemoved rather than with null. When
 * there is no preview, the field stays null.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.uiState.LinkPreview
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class LinkPreviewRemoveClick(private val viewModel: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        val linkPreview: LinkPreview? = viewModel.state.linkPreview
        viewModel.setState(viewModel.state.copy(linkPreview = linkPreview?.markRemoved()))
    }
}
