/*
 * Holds the state of a screen that browses a class's files as a stack of folders and lets the user
 * pick files. folderEntries is a stack whose bottom entry is the class root. Its folders feed the
 * breadcrumb pathList, and popping it drives back navigation. Loads go through loadFiles, which
 * keeps one load coroutine alive, and each emission on events2 marks the state loading and then
 * reloads.
 */
package co.quarira.mobilemanagebac.garriNexDirectory.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import classfiles.ClassFilesRepository
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import garrinex.ui.GarriNexDirectoryUiState
import garrinex.ui.loadFilesCoroutine
import app.route.Empty
import app.ui2.ResourceHelper

class GarriNexDirectoryViewModel(
    val repository: ClassFilesRepository,
    val resourceManager: ResourceHelper,
    savedStateHandle: SavedStateHandle,
) : BaseViewModelCompose<GarriNexDirectoryUiState>(
    initialState = GarriNexDirectoryUiState()
) {

    val classId: String = savedStateHandle["KEY_CLASS_ID"] ?: ""
    var loadJob: Job? = null
    /**
     * Stack of opened folders paired with their contents, root first. A size of 1 means the root
     * is shown, which picks the class-wide empty message.
     */
    var folderEntries = arrayListOf<Pair<ClassFile, List<ClassFile>>>()
    val selectedFiles = arrayListOf<ClassFile>()
    val events2 = MutableSharedFlow<Unit>()
    var currentFolderName = ""


    init {
        loadFiles()
        scope.launch {
            events2
                .map {
                    state = state.copy(loading = true)
                }
                .conflate()
                .collect {
                    loadFiles()
                }
        }
    }

    internal fun loadFiles(file: ClassFile? = null, refresh: Boolean = true) {
        // Cancelling the running load first leaves only the newest request running when calls
        // overlap.
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
        }
        loadJob = scope.launch { loadFilesCoroutine(refresh, file) }
    }

    override fun initialize() {
        loadFiles()
    }

    fun resetFiles() {
        folderEntries.clear()
        state = state.copy(
            pathList = listOf()
        )
    }


    val emptyMessage: String
        get() {
            return resourceManager.getString(
                if (folderEntries.size == 1) {
                    R.string.no_files_have_been_uploaded_class
                } else {
                    R.string.no_files_have_been_uploaded_folder
                }
            )
        }
    /**
     * Each stack entry's folder, in order; for example, stack [root, A, B] gives [root, A, B].
     */
    val files: ArrayList<ClassFile>
        get() {
            val files = ArrayList<ClassFile>(folderEntries.size)
            for (entry in folderEntries) {
                files.add(entry.first)
            }
            return files
        }

    fun setFileSelected(
        classFile: ClassFile,
        selected: Boolean
    ) {
        classFile.checkedState = selected

        if (selected) {
            selectedFiles.add(classFile)
        } else {
            // Removal matches by id, so it also drops another instance of the same file. Adding
            // does not check for duplicates.
            selectedFiles.removeIf { it.id == classFile.id }
        }

        val count = selectedFiles.size
        state = state.copy(doneButtonEnabled = selectedFiles.size > 0, selectedCount = count)
    }

    /**
     * Back navigation: with stack [root, A] it pops A and shows root's contents with pathList
     * [root]. With one entry or none, it leaves the stack alone and sends Empty.
     */
    fun showFolderContents() {
        if(folderEntries.size > 1){
            folderEntries.removeLast();
            val last = folderEntries.lastOrNull()
            if (last != null) {
                val folderFiles = last.second
                val empty = folderFiles.isEmpty()
                state = state.copy(empty = empty, emptyDescription = emptyMessage, fileList = folderFiles, pathList = files)
            }
        }else{
            sendEvent(Empty())
        }

    }
}
