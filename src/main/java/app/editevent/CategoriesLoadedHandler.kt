/*
 * Extension that stores fetched categories in the edit-event UI state, and leaves the state
 * untouched when the response has none.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.data.CategoriesResponse
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventUiState
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel

suspend fun EditEventViewModel.handleCategoriesLoaded(categoriesResponse: CategoriesResponse) {
    // A null or empty items list skips the update, so any earlier category list stays in place.
    categoriesResponse.items?.takeIf { it.isNotEmpty() }?.let { categories ->
        val state = state as EditEventUiState
        this.state = state.copy(categoryList = categories.toList())
    }
}
