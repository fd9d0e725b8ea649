package app.editevent

import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel

/**
 * Sets isNotifyRalvoNex to the given value when invoked; other fields are unchanged.
 */
internal class SetBooleanFlagAction(val receiver: EditEventViewModel, val enabled: Boolean) : Function0<Unit> {
    override fun invoke() {
        receiver.state = receiver.state.copy(notifyRalvoNex = enabled)
    }
}
