/*
 * Sends a file as multipart field "file" through the given upload function and returns the asset
 * id.
 */
package app.submission2

import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun SubmissionRepository.uploadFile(
    file: File,
    fileName: String,
    uploadMethod: suspend (MultipartBody.Part) -> AssetResponse
): Int {
    return try {
        val requestBody = file.asRequestBody()
        val multipart = MultipartBody.Part.createFormData("file", fileName, requestBody)
        val response = uploadMethod(multipart)
        // A null id yields 0.
        response.id ?: 0
    } finally {
        file.delete()
    }
}
