/*
 * Asks the network repository whether Zoom is paired, and on success with paired set to true,
 * switches the event's location kind to ZOOM.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.data.ZoomPairingResponse
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventUiState
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import zoom.MeetingLinkType

suspend fun EditEventViewModel.checkZoomPairingAfterRedirection() {
    networkRepository.checkZoomPairing().doOnSuccess { pairingResponse: ZoomPairingResponse ->
        if (pairingResponse.paired == true) {
            val currentState = state

            // Only locationKind changes, and the location text is kept.
            state =
                currentState.copy(
                    locationKind = MeetingLinkType.ZOOM,
                )

        }
    }
}
