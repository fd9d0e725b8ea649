/*
 * Checks remotely whether Zoom is paired and selects Zoom as the location kind if so.
 */
package norronor.effects

import zoom.MeetingLinkType
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel

internal class ZoomPairingRedirectCheck(
    private val viewModel: EditEventPersonalViewModel
) {

    suspend operator fun invoke() {
        viewModel.remoteSource
            .checkZoomPairing()
            .doOnSuccess { isPaired ->
                if (isPaired.paired == true) {
                    viewModel.state = viewModel.state.copy(locationKind = MeetingLinkType.ZOOM)
                }
            }
    }
}
