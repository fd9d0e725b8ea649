/*
 * When invoked, stores the chosen ZoomOption as the state's duration; copy keeps every other
 * field.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import zoom.ZoomOption

internal class SetEventModeAction(val receiver: EditEventViewModel, val zoomOption: ZoomOption) : Function0<Unit> {
    override fun invoke() {
        receiver.state = receiver.state.copy(duration = zoomOption)
    }
}
