/*
 * When the state has no error location, asks networkRepository whether a Zoom account is paired
 * and sets a Zoom location only if it is; otherwise it calls loadLiveEventDetails.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import timber.log.Timber
import zoom.MeetingLinkType

internal suspend fun EditEventViewModel.onCreateZoomMeeting() {
    if (state.errorLocation.isNullOrEmpty()) {
        // An already paired account switches straight to Zoom; otherwise the pairing flow starts.
        networkRepository.checkZoomPairing()
            .doOnSuccess {
                // A null paired value counts as unpaired and also falls through to
                // loadLiveEventDetails.
                if(it.paired == true) {
                    state = state.copy(locationKind = MeetingLinkType.ZOOM)
                } else {
                    loadLiveEventDetails()
                }
            }
            .doOnError {
                // A failed check only logs and leaves the state unchanged.
                Timber.d("Pairing Result $it")
            }
    } else {
        loadLiveEventDetails()
    }
}
