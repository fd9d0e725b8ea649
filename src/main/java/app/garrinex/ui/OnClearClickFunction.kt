package app.garrinex.ui

import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel

/**
 * Unchecks every selected file.
 */
class OnClearClickFunction(
    private val viewModel: GarriNexDirectoryViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.selectedFiles.toList().forEach { file ->
            viewModel.setFileSelected(file, false)
        }
        // A folder opened again shows new copies of its selected files; they are unchecked too.
        viewModel.folderEntries.forEach { (_, files) -> files.forEach { it.checkedState = false } }
    }
}
