package app.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.SnackbarDuration as d5_2
import androidx.compose.material.SnackbarHostState as l5_2

internal class ShowSnackbarEffect(
    private val scope: CoroutineScope,
    private val snackbarHostState: l5_2,
    private val message: String,
    private val callbacks: ChatCallbacks
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        // Runs in the outer scope, not the effect's own scope, so the snackbar outlives
        // cancellation of the effect.
        scope.launch {
            snackbarHostState.showSnackbar(message, null, d5_2.Short)
            // Called after a.(...) returns, which happens once the snackbar is dismissed.
            callbacks.onSnackbarShown()
        }
    }
}
