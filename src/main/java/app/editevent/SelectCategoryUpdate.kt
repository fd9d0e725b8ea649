/*
 * Callable update that stores a given category as the chosen one in the view model's state.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.data.CategoryEntity
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventUiState
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel

class SelectCategoryUpdate(val viewModel: EditEventViewModel, val entity: CategoryEntity) : () -> Unit {
    override fun invoke() {
        val state = viewModel.state
        // The entity is captured at construction, so each later invoke applies that same category.
        viewModel.state = state.copy(chosenCategory = entity)
    }
}
