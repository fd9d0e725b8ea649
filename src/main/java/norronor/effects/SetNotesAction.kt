/*
 * Replaces the rich text notes HTML in the view model state.
 */
package norronor.effects

import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel

internal class SetNotesAction(
    private val viewModel: EditEventPersonalViewModel,
    private val notes: String
) : () -> Unit {

    override fun invoke() {
        viewModel.state = viewModel.state.copy(
            notesRte = notes,
        )
    }
}
