/*
 * When invoked, replaces the state's name with the given string, leaving other fields unchanged.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel

internal class SetStringStateAction(val receiver: EditEventViewModel, val name: String) : Function0<Unit> {
    override fun invoke() {
        receiver.state = receiver.state.copy(name = name)
    }
}
