/*
 * Switches the event to an offline meeting.
 */
package norronor.effects

import zoom.MeetingLinkType
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel

internal class SetOfflineStateAction(
    private val viewModel: EditEventPersonalViewModel
): () -> Unit {

    override fun invoke() {
        // The location is cleared together with the kind change.
        viewModel.state = viewModel.state.copy(
            location = "",
            locationKind = MeetingLinkType.OFFLINE
        )
    }
}
