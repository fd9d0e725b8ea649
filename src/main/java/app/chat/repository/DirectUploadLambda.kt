/*
 * Sends a file body to the attachment API's uploadFile together with its name, MIME type, checksum
 * and subject.
 */
package app.chat.repository

import app.chat.network.AttachmentApi
import app.network.AuthHeaderInterceptor
import okhttp3.RequestBody

internal class DirectUploadLambda(
    private val repository: DirectUploadsRepository, private val fileName: String,
    private val mimeType: String, private val checksum: String, private val subject: String,
    private val body: RequestBody
) {
    /**
     * The call carries an AuthHeaderInterceptor.SkipAuthTag, which tags this request for that
     * interceptor.
     */
    suspend operator fun invoke() = repository.networkManager.createService(AttachmentApi::class.java)
        .uploadFile(
            fileName,
            mimeType,
            checksum,
            subject,
            body,
            AuthHeaderInterceptor.SkipAuthTag()
        )
}
