/*
 * Callable update that clears the chosen category in the view model's state.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventUiState
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel

class ResetStateUpdate(val viewModel: EditEventViewModel): () -> Unit {
    override fun invoke() {
        // The copy keeps every other field, and only chosenCategory goes back to null.
        val state = viewModel.state
        viewModel.state = state.copy(
            chosenCategory = null
        )
    }
}
