/*
 * On a Throwable, sets the location kind to OFFLINE with an empty errorLocation, then logs the
 * error at debug level.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import timber.log.Timber
import zoom.MeetingLinkType

internal class ZoomPairingErrorHandler(val receiver: EditEventViewModel) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(it: Throwable) {
        // With errorLocation empty, the next onCreateZoomMeeting call checks pairing again.
        receiver.state = receiver.state.copy(locationKind = MeetingLinkType.OFFLINE, errorLocation = "")
        Timber.d("Pairing URL $it")
    }
}
