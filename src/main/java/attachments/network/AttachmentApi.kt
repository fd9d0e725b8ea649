/*
 * Declares a Retrofit endpoint that posts one multipart file part and returns the raw upload
 * response.
 */
package attachments.network

import attachments.model.UploadResult
import retrofit2.http.POST
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.Part

interface AttachmentApi {
    /**
     * Returning Response keeps the HTTP status and error body readable instead of throwing on
     * failure codes.
     */
    @Multipart
    @POST("/api/mobile/attachments")
    suspend fun uploadAttachment(
        @Part file: MultipartBody.Part,
    ): Response<UploadResult>
}
