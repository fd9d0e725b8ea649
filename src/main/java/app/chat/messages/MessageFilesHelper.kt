/*
 * Turns picked content URIs into message file attachments. Each file is uploaded directly, then
 * registered with a send-file request that returns its download URL. prepareFilesToSend passes
 * every URI through prepareFileToSendAsync and collects the results. Name, MIME type and size are
 * read from the original URI. Because each helper call waits for its own child coroutine, files
 * are handled one after another in list order.
 */
package app.chat.messages

import android.net.Uri
import app.chat.repository.EditorCallbacks
import app.network.UriFileHelper
import co.quarira.mobilemanagebac.chat.data.entity.Message
import co.quarira.mobilemanagebac.chat.data.repository.DirectUploadsHelper
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class MessageFilesHelper(
    private val contentHelper: UriFileHelper,
    private val sendbirdRepository: EditorCallbacks,
    private val directUploadsHelper: DirectUploadsHelper,
) {

    suspend fun prepareFilesToSend(body: String?, uris: List<Uri>): List<Message.Data.File> {
        val filesToSendDeferred = coroutineScope {
            uris.map { uri -> prepareFileToSendAsync(uri, body) }
        }
        // Failed files are dropped. For example, with three URIs where the second fails, two files
        // are returned in their original order. An empty list of URIs gives an empty result.
        return filesToSendDeferred.awaitAll().filterNotNull()
    }

    // Uploads the file and requests its download URL; the enclosing scope waits for the
    // upload, so the returned Deferred is already completed.
    private suspend fun prepareFileToSendAsync(uri: Uri, body: String?) = coroutineScope {
        async {
            // A null upload result makes this file's result null, and no send-file request is
            // made.
            directUploadsHelper.directUpload(uri)?.let { directUploadResult ->
                val sendfileRequestResult = executeRequest(
                    block = sendbirdRepository.sendFileRequest(
                        contextText = body,
                        signedId = directUploadResult.signedId,
                    ),
                )
                // Any non-success result becomes null rather than an error, so one failure does
                // not stop the other files.
                if (sendfileRequestResult is NetworkResult.Success) {
                    // A success without a download URL also yields null; duration is never filled
                    // in here.
                    sendfileRequestResult.data.downloadUrl?.let { url ->
                        Message.Data.File(
                            name = contentHelper.queryDisplayName(uri),
                            url = url,
                            type = contentHelper.getMimeType(uri),
                            size = contentHelper.querySize(uri),
                            duration = null,
                        )
                    }
                } else {
                    null
                }
            }
        }
    }
}
