/*
 * Captures a snackbar host state, the chat UI state and the callbacks so they can be replayed into
 * a composable when this object is invoked inside composition.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.ChatComposables
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import androidx.compose.material.SnackbarHostState

/**
 * Runs the chat screen composable again with the captured arguments.
 */
class ChatScreenContent(
    private val scaffoldState: SnackbarHostState,
    private val uiState: ChatUiState,
    private val callbacks: ChatCallbacks
) {
    @Composable
    operator fun invoke() {
        // Only the toast effect runs here, always with the uiState reference fixed at
        // construction.
        ChatComposables.ChatToastEffect(scaffoldState, uiState, callbacks)
    }
}
