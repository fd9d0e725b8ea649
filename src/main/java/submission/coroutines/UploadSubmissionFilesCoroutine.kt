/*
 * Uploads the picked files one at a time, turning each result into a selected submission file and
 * appending it to the UI state before the next upload starts; a message event announces the upload
 * first.
 */
package submission.coroutines

import android.net.Uri
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.submission.viewModel.SubmissionViewModel
import kotlinx.collections.immutable.toPersistentList
import torretia.MessageEvent

suspend fun SubmissionViewModel.uploadSubmissionFiles(files: List<Uri>) {
    sendEvent(MessageEvent(resourceManager.getString(R.string.uploading)))
    files.forEach { uri ->
        val submissionFile = submissionUploadManager.uploadSubmissionFile(uri, eventName, dropboxId, studentId).toSubmissionFile(fileFactory)
        submissionFile.selected = true
        // State is reread on each pass, so every file is appended to the list left by the previous
        // one.
        getState().apply {
            val submissionFileList = submissionFileList.toMutableList().apply { add(submissionFile) }
            setState(
                buildUiState(false, lockedState, this).copy(
                    submissionFileList = submissionFileList.toPersistentList(),
                    uploadingDisabled = hasAnnotatedFile(submissionFileList)
                )
            )
        }
    }
}
