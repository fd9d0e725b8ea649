package app.garrinex.ui

import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel

/**
 * Unchecks every selected file.
 */
class OnClearClickFunction(
    private val viewModel: GarriNexDirectoryViewModel,
) : () -> Unit {

    override fun invoke() {
        // The loop walks a copy, so changes setFileSelected makes to the selection never reach the
        // collection being iterated.
        viewModel.selectedFiles.toList().forEach { file ->
            viewModel.setFileSelected(file, false)
        }
    }
}
