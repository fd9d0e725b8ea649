/*
 * Stores the given opening date as chosenOpeningDate in the edit-task view model's state, leaving
 * every other state field as it was.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.data.OpeningDateEntity
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

internal class SetOpeningDateAction(val viewModel: EditTaskViewModel, val openingDate: OpeningDateEntity): () -> Unit {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                chosenOpeningDate = openingDate,
            )
        )
    }
}
