package norronor.effects

import logging.Logger
import zoom.MeetingLinkType
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel

internal class CreateZoomMeetingTask(
    private val viewModel: EditEventPersonalViewModel
) {

    suspend operator fun invoke() {
        // An existing Zoom link skips the pairing check and goes straight to the pairing flow.
        if (viewModel.state.zoomLink.isNotEmpty()) {
            viewModel.runZoomPairingFlow()
            return
        }

        viewModel.remoteSource
            .checkZoomPairing()
            .doOnSuccess { result ->
                if (result.paired == true) {
                    // Paired accounts just select Zoom; null or false pairing starts the pairing
                    // flow instead.
                    viewModel.state = viewModel.state.copy(selectedOption = MeetingLinkType.ZOOM)
                } else viewModel.runZoomPairingFlow()
            }
            .doOnError { Logger.d("Pairing Result $it") }
    }
}
