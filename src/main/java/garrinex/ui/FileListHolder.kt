/*
 * Carries a list of class files as a UiEvent and exposes it as a read-only List.
 */
package garrinex.ui

import app.base.UiEvent
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile

class FileListHolder(
    fileList: ArrayList<ClassFile>

) : UiEvent {

    val fileList: List<ClassFile> = fileList
}
