/*
 * Callable update that switches the event to an offline location.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventUiState
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import zoom.MeetingLinkType

class SetOfflineUpdate(val viewModel: EditEventViewModel): () -> Unit {
    override fun invoke() {
        val state = viewModel.state
        // The location text is blanked as the kind is set to OFFLINE, so no earlier location text
        // stays paired with the offline kind.
        viewModel.state =
            state.copy(
                location = "",
                locationKind = MeetingLinkType.OFFLINE
            )

    }
}
