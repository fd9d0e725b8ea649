/*
 * Ends a search only when currentFolderName holds text: it empties it, copies that into
 * searchQuery and reloads files. An already-empty value triggers no reload.
 */
package app.garrinex.ui

import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel

class OnSearchCloseClickFunction(
    private val viewModel: GarriNexDirectoryViewModel
) : () -> Unit {

    override fun invoke() {
        if (viewModel.currentFolderName.isNotEmpty()) {
            viewModel.currentFolderName = ""
            viewModel.state = viewModel.state.copy(searchQuery = viewModel.currentFolderName)
            viewModel.loadFiles()
        }
    }
}
