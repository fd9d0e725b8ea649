/*
 * Builds a DocumentPreviewApi from the network manager's Retrofit instance and turns one preview
 * request into a GeneralResult. The constructor may replace the shared Retrofit instance before
 * creating the service, and every later call uses that service.
 */
package app.submission2

import app.network.NetworkManager
import app.submission.DocumentPreviewApi
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.submission.data.models.DocumentPreview
import retrofit2.HttpException

class DocumentPreviewRepository(
    networkManager: NetworkManager
) {
    private val service: DocumentPreviewApi

    init {
        // Rebuild the Retrofit instance first if the network manager asks for it.
        if (networkManager.needsRecreateApi) {
            networkManager.retrofit = networkManager.createRetrofit()
        }

        // This runs after the optional rebuild, so the service is bound to the current Retrofit
        // instance.
        this.service = networkManager.retrofit.create(
            DocumentPreviewApi::class.java
        )
    }

    /**
     * A preview is returned only when a successful body has both documentId and token; callback
     * may be null. A successful reply without them gives success(null), and an HTTP error gives
     * error(message).
     */
    suspend fun createDocumentPreview(fileIds: String): GeneralResult<DocumentPreview?> {
        try {
            val response = service.getDocumentPreview(fileIds)
            if (response.isSuccessful) {
                var documentPreview: DocumentPreview? = null
                val body = response.body()
                if (body != null) {
                    var id = body.documentId
                    if (id != null) {
                        var token: String? = body.token
                        if (token != null) {
                            var callback: String? = body.callback
                            documentPreview = DocumentPreview(id, token, callback)
                        }
                    }
                    // A successful reply whose body lacks documentId or token also lands here, as
                    // success(null).
                    return GeneralResult.Companion.success(documentPreview)

                }
            } else {
                var responseMessage: String? = response.message()
                val errorMessage = responseMessage ?: "Unknown error"
                // Non-2xx replies end here with the HTTP reason text, or "Unknown error" if it is
                // null.
                return GeneralResult.Companion.error(errorMessage)
            }
            // Reached only when a successful response has no body.
            return GeneralResult.Companion.success(null)
        } catch (e: HttpException) {
            var message: String? = e.message
            if (message == null) {
                message = "Unknown error"
            }
            return GeneralResult.Companion.error(message)
        }
    }
}
