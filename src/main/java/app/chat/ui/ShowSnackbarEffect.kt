/*
 * Launches the snackbar in the outer scope, not the effect's own, so invoke returns at once and
 * cancelling the effect doesn't stop it. onSnackbarShown runs only after showSnackbar returns,
 * when the Short snackbar is dismissed or times out.
 */
package app.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState

internal class ShowSnackbarEffect(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val callbacks: ChatCallbacks
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        scope.launch {
            snackbarHostState.showSnackbar(message, null, SnackbarDuration.Short)
            callbacks.onSnackbarShown()
        }
    }
}
