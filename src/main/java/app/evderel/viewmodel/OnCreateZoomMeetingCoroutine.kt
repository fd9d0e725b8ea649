package app.evderel.viewmodel

import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import h50.a_2
import kotlinx.coroutines.launch

internal suspend fun EditEvdeRelViewModel.onCreateZoomMeeting() {
    // Checks the pairing status only once. A known failure goes straight back into the pairing
    // flow, and a known success does nothing.
    if (state.zoomLinkGeneratedSuccessful != null) {
        if (state.zoomLinkGeneratedSuccessful == false) {
            scope.launch { runZoomPairingFlow() }
        }
    } else {
        zoomManager.getPairingStatus()
            .doOnSuccess { result ->
                if (result.paired == true) {
                    state = state.run { copy(zoomLinkGeneratedSuccessful = true) }
                } else {
                    state = state.run { copy(zoomLinkGeneratedSuccessful = false) }
                    scope.launch { runZoomPairingFlow() }
                }
            }.doOnError {
                // An error is only logged. zoomLinkGeneratedSuccessful stays null, so the next tap
                // checks again.
                a_2.a.d("Pairing Result $it")
            }
    }
}
