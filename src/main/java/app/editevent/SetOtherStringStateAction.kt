/*
 * When invoked, replaces the state's notesRte with the given notes string, leaving other fields
 * unchanged.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel

internal class SetOtherStringStateAction(val receiver: EditEventViewModel, val notes: String) : Function0<Unit> {
    override fun invoke() {
        receiver.state = receiver.state.copy(notesRte = notes)
    }
}
