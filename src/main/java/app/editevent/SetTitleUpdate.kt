/*
 * Callable update that writes a captured title into the state's name field when invoked.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventUiState
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel

class SetTitleUpdate(val viewModel: EditEventViewModel, val title: String): () -> Unit {
    override fun invoke() {
        val state = viewModel.state
        // The title is stored as given, with no trimming or empty check.
        viewModel.state = state.copy(name = title)
    }
}
