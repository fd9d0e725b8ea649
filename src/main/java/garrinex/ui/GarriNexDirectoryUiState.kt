/*
 * Holds the class-file screen's state: loading, empty and search flags, the selection count, the
 * file and path lists, and the search text.
 */
package garrinex.ui

import app.base.UiState
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

data class GarriNexDirectoryUiState(
    val loading: Boolean = true,
    val empty: Boolean = false,
    val emptyDescription: String = "",
    val emptySearch: Boolean = false,
    val doneButtonEnabled: Boolean = false,
    val selectedCount: Int = 0,
    val fileList: List<ClassFile> = emptyList(),
    val pathList: List<ClassFile> = emptyList(),
    val searchQuery: String = ""
) : UiState {

    /**
     * Computed once per instance from fileList, and copy() builds a new instance, so it always
     * matches fileList.
     */
    val fileListState: PersistentList<ClassFile> = fileList.toPersistentList()

    /**
     * Kept in step with pathList in the same way.
     */
    val pathListState: PersistentList<ClassFile> = pathList.toPersistentList()
}
