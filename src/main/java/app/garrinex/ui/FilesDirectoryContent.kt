/*
 * Wraps FolderPathHeader as a function object that takes a Composer. It passes on the folder
 * level, a list of ClassFile entries and the shared callbacks, and draws nothing else.
 */
package app.garrinex.ui

import androidx.compose.runtime.Composer
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import co.quarira.mobilemanagebac.garriNexDirectory.ui.GarriNexDirectoryCallbacks
import kotlinx.collections.immutable.ImmutableList

class FilesDirectoryContent(
    private val level: Int,
    private val files: ImmutableList<ClassFile>,
    private val callbacks: GarriNexDirectoryCallbacks,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        FolderPathHeader(level, files, callbacks)
    }
}
