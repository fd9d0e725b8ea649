package app.editevent

import co.quarira.mobilemanagebac.events.editing.data.ZoomPairingUrlResponse
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel

internal class ZoomPairingSuccessHandler(val receiver: EditEventViewModel) : suspend (ZoomPairingUrlResponse) -> Unit {
    override suspend operator fun invoke(zoomPairingUrlResponse: ZoomPairingUrlResponse) {
        // isLoading is set before the null check, so it becomes true even when no url comes back.
        receiver.isLoading = true
        // With a null url no event is sent.
        zoomPairingUrlResponse.url?.also {
            receiver.sendEvent(MessageState(it))
        }
    }
}
