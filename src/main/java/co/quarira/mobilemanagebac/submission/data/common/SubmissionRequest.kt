/*
 * Carries the details of one file upload and can turn it into a SubmissionFile whose only action
 * cancels the upload.
 */
package co.quarira.mobilemanagebac.submission.data.common

import app.submission.files.SubmissionFile
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import files.FileTypeManager
import java.util.UUID

/**
 * notificationId is the only var, so it can be set after the request is built.
 */
data class SubmissionRequest(
    val requestId: UUID,
    val fileName: String,
    val fileUriPath: String,
    val eventName: String,
    val dropboxId: Int,
    val studentId: Int?,
    var notificationId: Int?,
) {

    /**
     * Builds the file entry with id -1, an empty gid and url, no Turnitin data and no upload time,
     * and an icon chosen from the file name by FileTypeManager.fromFilename.
     */
    fun toSubmissionFile(
        fileTypeManager: FileTypeManager,
    ): SubmissionFile = with(fileTypeManager) {
        val uploadingAction = ActionItemResponse(
            id = "cancel_uploading",
            title = "Cancel uploading",
            null,
            null,
            null
        )

        SubmissionFile(
            id = -1,
            fileName = fileName,
            gid = "",
            url = "",
            turnitin = null,
            uploadDateTime = null,
            actions = listOf(uploadingAction),
            fileImage = FileTypeManager.fromFilename(fileName).icon
        )
    }
}
