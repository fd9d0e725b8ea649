package app.garrinex.ui

import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel

/**
 * A tapped breadcrumb goes back up to that folder, one level at a time as system back does; the
 * current folder or a folder not on the path does nothing.
 */
class OnPathItemClickFunction(
    private val viewModel: GarriNexDirectoryViewModel,
) : (ClassFile) -> Unit {

    override fun invoke(folder: ClassFile) {
        // -1 means the folder is not on the path, so the tap does nothing.
        val index = viewModel.folderEntries.indexOfFirst { it.first == folder }
        if (index != -1) {
            // Steps back lastIndex - index times. For example, with 4 entries, tapping entry 1
            // pops twice, and tapping the last entry pops zero times.
            repeat(viewModel.folderEntries.lastIndex - index) {
                viewModel.showFolderContents()
            }
        }
    }
}
