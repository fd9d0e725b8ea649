/*
 * When invoked, sets the state's allDay flag to the given value; copy leaves other fields
 * unchanged.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel

internal class SetOtherBooleanFlagAction(val receiver: EditEventViewModel, val enabled: Boolean) : Function0<Unit> {
    override fun invoke() {
        receiver.state = receiver.state.copy(allDay = enabled)
    }
}
