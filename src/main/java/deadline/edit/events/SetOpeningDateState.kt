/*
 * Replaces the chosen opening date in the edit-deadline state with the given entity. `copy` leaves
 * every other state field unchanged.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.events.editing.data.OpeningDateEntity
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineUiState
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel

class SetOpeningDateState(
    private val model: EditDeadlineViewModel,
    private val entity: OpeningDateEntity
) : () -> Unit {
    override fun invoke() {
        // The entity is stored exactly as passed; no check against other dates happens here.
        model.setState(
            model.state.copy(
                chosenOpeningDate = entity
            )
        )
    }
}
