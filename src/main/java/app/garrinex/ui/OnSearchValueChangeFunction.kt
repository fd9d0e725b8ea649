/*
 * Applies each search change: it stores the query in currentFolderName, mirrors it into state's
 * searchQuery and then starts searchValueCoroutine.
 */
package app.garrinex.ui

import garrinex.ui.searchValueCoroutine
import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel
import kotlinx.coroutines.launch

class OnSearchValueChangeFunction(
    private val viewModel: GarriNexDirectoryViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.currentFolderName = query
        viewModel.state = viewModel.state.copy(searchQuery = viewModel.currentFolderName)
        // Launched without waiting, so invoke returns at once and the search runs on the view
        // model's scope.
        viewModel.scope.launch { viewModel.searchValueCoroutine() }
    }
}
