package norronor.effects

import zoom.MeetingLinkType

internal class SetOfflineStateAction(
    private val viewModel: EditEventPersonalViewModel
): () -> Unit {

    /**
     * Going offline also blanks the name field, not just the meeting option.
     */
    override fun invoke() {
        viewModel.state = viewModel.state.copy(
            name = "",
            selectedOption = MeetingLinkType.OFFLINE
        )
    }
}
