/*
 * Asks the attachment API to register a direct upload, describing the file by name, MIME type,
 * byte size and checksum in a DirectUploadBody blob.
 */
package app.chat.repository

import app.chat.network.AttachmentApi
import app.upload2.DirectUploadBody

internal class CreateDirectUploadLambda(
    private val repository: DirectUploadsRepository, private val fileName: String,
    private val mimeType: String, private val fileSize: Long, private val checksum: String
) {
    /**
     * A new AttachmentApi service is built from the repository's factory on every invoke.
     */
    suspend operator fun invoke() = repository.networkManager.createService(AttachmentApi::class.java)
        .createDirectUpload(data = DirectUploadBody(
            blob = DirectUploadBody.BlobInfo(
                byteSize = fileSize,
                fileName = fileName,
                mimeType = mimeType,
                checksum = checksum
            )
        ))
}
