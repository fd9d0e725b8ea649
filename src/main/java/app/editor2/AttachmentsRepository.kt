package app.editor2

import attachments.network.AttachmentApi
import java.io.File

/**
 * Holds the API that UploadAttachmentCall reaches through holder.api to upload files.
 */
class AttachmentsRepository(val api: AttachmentApi) {

    /** Uploads [file] under [fileName]; null when the upload failed. */
    suspend fun uploadAttachment(file: File, fileName: String) = UploadAttachmentCall(file, fileName, this)()
}
