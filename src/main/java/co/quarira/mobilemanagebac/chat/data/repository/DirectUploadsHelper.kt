/*
 * Uploads the content behind a Uri in two calls to DirectUploadsRepository. First it registers the
 * file with a name, MIME type, size and MD5 taken through UriFileHelper. Then it sends the bytes
 * to the URL, with the headers that the registration returned. The steps must run in this order,
 * because the second needs the first's response. Success yields the signed id from the
 * registration response; every failure yields null, with no reason attached.
 */
package co.quarira.mobilemanagebac.chat.data.repository

import android.net.Uri
import app.chat.repository.DirectUploadsRepository
import app.network.UriFileHelper
import app.upload2.ContentUriRequestBody
import co.quarira.mobilemanagebac.login.data.NetworkResult

class DirectUploadsHelper(
    private val contentHelper: UriFileHelper,
    private val directUploadsRepository: DirectUploadsRepository,
) {

    data class DirectUploadSignedId(val signedId: String)

    suspend fun directUpload(
        uri: Uri
    ): DirectUploadSignedId? {
        val filename = contentHelper.queryDisplayName(uri)
        val mimeType = contentHelper.getMimeType(uri)
        val size = contentHelper.querySize(uri)
        /**
         * The MD5 is computed before registering, and the Uri is read again for the upload body,
         * so its content must not change in between.
         */
        val checksum = contentHelper.computeMd5(uri)
        val createResult = directUploadsRepository.createDirectUpload(filename, mimeType, size, checksum)
        if (createResult !is NetworkResult.Success) {
            return null
        }
        val directUpload = createResult.data.directUpload
        val headers = directUpload?.headers

        val headerContentType = headers?.contentType
        val headerContentMd5 = headers?.contentMd5
        val headerContentDisposition = headers?.contentDisposition

        val headerUrl = directUpload?.url

        /**
         * The upload request needs all four values; if any is absent, the bytes are never sent.
         */
        if (
            headerContentType == null ||
            headerContentMd5 == null ||
            headerContentDisposition == null ||
            headerUrl == null
        ) {
            return null
        }
        val content = ContentUriRequestBody(
            contentHelper.contentResolver,
            uri,
            mimeType,
            size,
        )
        val uploadResult = directUploadsRepository.directUpload(
            headerContentType,
            headerContentMd5,
            headerContentDisposition,
            headerUrl,
            content
        )
        if (uploadResult is NetworkResult.Success) {
            // The signed id comes from the create response, once the file upload has succeeded
            val signedId = createResult.data.signedId
            if (signedId != null) {
                return DirectUploadSignedId(signedId)
            }
        }
        return null
    }
}
