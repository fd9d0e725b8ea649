/*
 * Stores the chosen ZoomOption in the state's `duration` field.
 */
package norronor.effects

import zoom.ZoomOption
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel

internal class SetZoomStatusAction(
    private val viewModel: EditEventPersonalViewModel,
    private val status: ZoomOption
) : () -> Unit {

    override fun invoke() {
        viewModel.state = viewModel.state.copy(
            duration = status
        )
    }
}
