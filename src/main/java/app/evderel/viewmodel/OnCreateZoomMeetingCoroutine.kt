/*
 * Decides on Zoom pairing from zoomLinkGeneratedSuccessful, read as three states. Null means not
 * yet checked, so a pairing check runs. False starts the pairing flow. True does nothing. A failed
 * check is only logged and leaves the value null, so the next call checks again.
 */
package app.evderel.viewmodel

import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import timber.log.Timber
import kotlinx.coroutines.launch

internal suspend fun EditEvdeRelViewModel.onCreateZoomMeeting() {
    if (state.zoomLinkGeneratedSuccessful != null) {
        if (state.zoomLinkGeneratedSuccessful == false) {
            scope.launch { runZoomPairingFlow() }
        }
    } else {
        // A paired value of null counts as not paired and takes the else branch.
        zoomManager.checkZoomPairing()
            .doOnSuccess { result ->
                if (result.paired == true) {
                    state = state.run { copy(zoomLinkGeneratedSuccessful = true) }
                } else {
                    state = state.run { copy(zoomLinkGeneratedSuccessful = false) }
                    scope.launch { runZoomPairingFlow() }
                }
            }.doOnError {
                Timber.d("Pairing Result $it")
            }
    }
}
