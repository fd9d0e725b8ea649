package norronor.effects

import zoom.ZoomOption

internal class SetZoomStatusAction(
    private val viewModel: EditEventPersonalViewModel,
    private val status: ZoomOption
) : () -> Unit {

    /**
     * Replaces only the Zoom status; other state fields are copied unchanged.
     */
    override fun invoke() {
        viewModel.state = viewModel.state.copy(
            zoomStatus = status
        )
    }
}
