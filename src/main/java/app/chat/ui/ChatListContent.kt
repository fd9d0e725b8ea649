/*
 * Composable holder that forwards the chat UI state, callbacks, item-click handler and item
 * options unchanged to ChatBottomBar when invoked during composition.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import app.chat.state.ChatItemState
import co.quarira.mobilemanagebac.chat.chat.ui.ChatBottomBar
import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState

internal class ChatListContent(
    private val state: ChatUiState,
    private val callbacks: ChatCallbacks,
    private val onItemClick: (Int) -> Unit,
    private val options: ChatItemState
) {
    @Composable
    fun invoke() {
        ChatBottomBar(state, callbacks, onItemClick, options)
    }
}
