/*
 * Loads one folder's class files into the view model. It sets the loading flag, runs
 * GetClassFilesLambda through executeRequest and, on success, adds the folder and its files to
 * folderEntries. It then marks files already in selectedFiles as checked and writes the result
 * into the UI state. A null folder means the root, which is recorded under a made-up folder entry
 * named with the class_files string.
 */
package garrinex.ui

import classfiles.GetClassFilesLambda
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import filetype.FileType

suspend fun GarriNexDirectoryViewModel.loadFilesCoroutine(
    showScreenLoading: Boolean,
    currentFolder: ClassFile?
) {
    // Only the success branch below sets loading back to false.
    setState { copy(loading = showScreenLoading) }

    executeRequest(
        GetClassFilesLambda(
            label = currentFolderName,
            repository = repository,
            classId = classId,
            folderId = currentFolder?.id,
            query = null
        )
    ).doOnSuccess { files ->
        if (currentFolder == null) {
            // エントリがルートの場合、最初に「Class files」をパス内に確認する
            val classFileRecord = ClassFile(null, resourceManager.getString(R.string.class_files), null, null, null,FileType.UNKNOWN, "", ClassFile.ClassFileSubType.FOLDER, "")
            folderEntries.add(Pair(classFileRecord, files))
        } else {
            folderEntries.add(Pair(currentFolder, files))
        }

        // 選択されたファイルへのチェックを行い、再び表示されるようにする
        files.forEach { file ->
            file.checkedState = selectedFiles.any { it.id == file.id }
        }

        // For example, zero files with currentFolderName "abc" gives emptySearch true and empty
        // false. Zero files with an empty name gives empty true, so the two flags never both hold.
        val isEmptySearch = files.isEmpty() && currentFolderName.isNotEmpty()

        // pathList takes the view model's files, not the list just loaded, and searchQuery takes
        // currentFolderName.
        setState {
            copy(
                loading = false,
                empty = files.isEmpty() && isEmptySearch == false,
                emptyDescription = emptyMessage,
                emptySearch = isEmptySearch,
                fileList = files,
                pathList = this@loadFilesCoroutine.files,
                searchQuery = this@loadFilesCoroutine.currentFolderName
            )
        }
    }
}
