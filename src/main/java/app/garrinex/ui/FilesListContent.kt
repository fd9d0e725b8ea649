/*
 * Holds a file list and its callbacks so that Content can later render them through
 * FileListContent without the caller supplying them again.
 */
package app.garrinex.ui

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import co.quarira.mobilemanagebac.garriNexDirectory.ui.GarriNexDirectoryCallbacks
import kotlinx.collections.immutable.ImmutableList

class FilesListContent(
    private val files: ImmutableList<ClassFile>,
    private val callbacks: GarriNexDirectoryCallbacks,
) {

    @Composable
    fun Content() {
        FileListContent(files, callbacks)
    }
}
