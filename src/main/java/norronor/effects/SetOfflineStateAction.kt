package norronor.effects

import zoom.MeetingLinkType
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel

internal class SetOfflineStateAction(
    private val viewModel: EditEventPersonalViewModel
): () -> Unit {

    /**
     * Going offline also blanks the name field, not just the meeting option.
     */
    override fun invoke() {
        viewModel.state = viewModel.state.copy(
            name = "",
            locationKind = MeetingLinkType.OFFLINE
        )
    }
}
