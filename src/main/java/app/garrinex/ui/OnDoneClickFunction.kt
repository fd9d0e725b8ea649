/*
 * Handles the done action: when the view model reports done enabled, it wraps the selected files
 * in a FileListHolder and sends it as an event.
 */
package app.garrinex.ui

import garrinex.ui.FileListHolder
import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel

class OnDoneClickFunction(
    private val viewModel: GarriNexDirectoryViewModel
) : () -> Unit {
    override fun invoke() {
        if (viewModel.uiState.doneButtonEnabled) {
            val selectedFiles = viewModel.selectedFiles
            viewModel.sendEvent(FileListHolder(selectedFiles))
        }
    }
}
