/*
 * Handles a pairing error by clearing the location to an empty string and setting locationKind to
 * OFFLINE in a single state copy, then writing a debug log.
 */
package norronor.effects

import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel
import timber.log.Timber
import zoom.MeetingLinkType

class ZoomPairingErrorHandler (
    private val viewModel: EditEventPersonalViewModel
) {
    fun handle(error: Throwable) {
        viewModel.setState(
            viewModel.state.copy(
                location = "",
                locationKind = MeetingLinkType.OFFLINE,
            )
        )
        Timber.d("onCreateZoomMeeting", "Pairing URL $error")
    }
}
