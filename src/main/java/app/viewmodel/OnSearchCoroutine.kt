/*
 * Runs one delayed class search for a fixed query. It waits 500 ms, sets loading on the view
 * model, fetches matches from classesRepository, then stores them and clears loading. Each update
 * copies the latest state, so the other fields are kept. Cancelling the coroutine during the delay
 * skips the search.
 */
package app.viewmodel

import co.quarira.mobilemanagebac.lorvoTra.classDialog.viewModel.ClassDialogViewModel
import kotlinx.coroutines.delay

/**
 * Coroutine for search operation
 */
class OnSearchCoroutine(
    private val viewModel: ClassDialogViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        // Debounce the search input
        delay(500)

        viewModel.setState(viewModel.getState().copy(loading = true))

        val results = viewModel.classesRepository.searchClasses(query)
        
        viewModel.setState(
            viewModel.getState().copy(
                loading = false,
                classList = results
            )
        )
    }
}
