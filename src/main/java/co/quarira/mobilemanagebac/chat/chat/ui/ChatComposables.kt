package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import app.chat.ui.ShowSnackbarEffect
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState

/**
 * Composables of the chat screen.
 */
object ChatComposables {

    /**
     * Shows the state's snackbar message once per message; onSnackbarShown follows when the
     * snackbar is dismissed.
     */
    @Composable
    fun ChatToastEffect(scaffoldState: SnackbarHostState, uiState: ChatUiState, callbacks: ChatCallbacks) {
        val message = uiState.showSnackbarMessageUiData?.resolveComposable() ?: return
        val scope = rememberCoroutineScope()
        LaunchedEffect(message) {
            ShowSnackbarEffect(scope, scaffoldState, message, callbacks)(this)
        }
    }
}
