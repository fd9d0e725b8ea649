package app.garrinex.ui

import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel

/**
 * A tapped folder is opened one level down; a tapped file toggles its selection.
 */
class OnFileClickFunction(
    private val viewModel: GarriNexDirectoryViewModel,
) : (ClassFile) -> Unit {

    override fun invoke(file: ClassFile) {
        // A folder is opened instead of toggled, so tapping a folder never selects it. Any other
        // subtype flips its current checked state.
        if (file.subType == ClassFile.ClassFileSubType.FOLDER) {
            viewModel.loadFiles(file)
        } else {
            viewModel.setFileSelected(file, !file.checkedState)
        }
    }
}
