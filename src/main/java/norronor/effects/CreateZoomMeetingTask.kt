/*
 * Decides what happens when a personal event is saved and Zoom may apply.
 */
package norronor.effects

import logging.Logger
import zoom.MeetingLinkType
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel

internal class CreateZoomMeetingTask(
    private val viewModel: EditEventPersonalViewModel
) {

    suspend operator fun invoke() {
        // A location is already filled in, so the pairing check is skipped.
        if (viewModel.state.location.isNotEmpty()) {
            viewModel.submit()
            return
        }

        viewModel.remoteSource
            .checkZoomPairing()
            .doOnSuccess { result ->
                if (result.paired == true) {
                    viewModel.state = viewModel.state.copy(locationKind = MeetingLinkType.ZOOM)
                } else viewModel.submit()
            }
            .doOnError { Logger.d("Pairing Result $it") }
    }
}
