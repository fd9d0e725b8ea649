/*
 * Uploads one photo when invoked: the content behind its Uri is copied to a temporary File and
 * posted as the multipart field file to the photos endpoint.
 */
package quickadd.resourcesupload

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadPhotoSuspend(
    private val asset: FileAsset,
    private val repository: ResourcesUploadRepository,
) : suspend () -> AssetResponse {
    override suspend operator fun invoke() : AssetResponse {
        // A photo without a Uri fails here, before any copy or request.
        val uri = asset.uri ?: throw IllegalArgumentException("uri")

        val attachmentFile = repository.contentHelper.copyUriToTempFile(uri, "upload_photo")
        val attachmentRequest = attachmentFile.asRequestBody()
        val attachment = MultipartBody.Part.createFormData("file", asset.fileName, attachmentRequest)
        return repository.apiManager.createService(AssetApi::class.java).uploadPhoto(attachment)
    }
}
