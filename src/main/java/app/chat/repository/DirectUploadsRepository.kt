/*
 * Both calls run inside executeRequest, so callers get a NetworkResult instead of an exception.
 * The repository keeps nothing between the two steps, so the caller must pass the signed URL and
 * headers from the first step to directUpload.
 */
package app.chat.repository

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.login.data.executeRequest
import okhttp3.RequestBody

/**
 * Two-step direct upload: registers a file's metadata, then sends its bytes to the signed URL.
 */
class DirectUploadsRepository(
    internal val networkManager: ApiServiceFactory,
) {

    suspend fun createDirectUpload(
        fileName: String,
        mimeType: String,
        fileSize: Long,
        checksum: String,
    ) = executeRequest {
        CreateDirectUploadLambda(this, fileName, mimeType, fileSize, checksum)()
    }

    suspend fun directUpload(
        contentType: String,
        contentMd5: String,
        contentDisposition: String,
        url: String,
        body: RequestBody,
    ) = executeRequest {
        DirectUploadLambda(this, contentType, contentMd5, contentDisposition, url, body)()
    }
}
