/*
 * Uploads a file as a multipart form part named "file" through the repository's API, returning the
 * response body when the call succeeds and null otherwise.
 */
package app.editor2

import java.io.File
import attachments.model.UploadResult
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadAttachmentCall(
    private val file: File,
    private val fileName: String,
    private val holder: AttachmentsRepository,
) {
    suspend operator fun invoke(): UploadResult? {
        val requestFile = file.asRequestBody()
        val body = MultipartBody.Part.createFormData("file", fileName, requestFile)
        // A response without a successful status gives null here rather than throwing.
        return holder.api.uploadAttachment(body).takeIf { it.isSuccessful }?.body()
    }
}
