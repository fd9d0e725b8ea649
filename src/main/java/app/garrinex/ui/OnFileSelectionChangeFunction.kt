package app.garrinex.ui

import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel

/**
 * Passes a file's new checked state on to the view model's selection.
 */
class OnFileSelectionChangeFunction(
    private val viewModel: GarriNexDirectoryViewModel,
) : (ClassFile, Boolean) -> Unit {

    override fun invoke(file: ClassFile, selected: Boolean) {
        // The state is passed on as given, not flipped from checkedState the way a tap on the row
        // does it.
        viewModel.setFileSelected(file, selected)
    }
}
