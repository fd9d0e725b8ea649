/*
 * Requests a document preview by gid as a POST query parameter and returns the raw Retrofit
 * Response.
 */
package app.submission

import co.quarira.mobilemanagebac.submission.data.api.response.DocumentPreviewResponse
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface DocumentPreviewApi {
    @POST("/api/mobile/document_previews")
    suspend fun getDocumentPreview(@Query("gid") gid: String): Response<DocumentPreviewResponse>
}
