/*
 * Retrofit endpoints for a direct upload: createDirectUpload posts the file description and
 * returns a SignedUpload. uploadFile then PUTs the bytes to a caller-supplied URL, and
 * deleteUpload also targets a caller-supplied URL.
 */
package app.chat.network

import app.network.AuthHeaderInterceptor
import app.upload2.DirectUploadBody
import app.upload3.SignedUpload
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HEAD
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Tag
import retrofit2.http.Url

interface AttachmentApi {
    @POST("api/mobile/direct_uploads")
    suspend fun createDirectUpload(@Body data: DirectUploadBody): SignedUpload

    @PUT
    suspend fun uploadFile(
        @Header("Content-Type") contentType: String,
        @Header("Content-MD5") contentMD5: String,
        @Header("Content-Disposition") contentDisposition: String,
        @Url url: String,
        @Body content: RequestBody,
        @Tag tag: AuthHeaderInterceptor.SkipAuthTag
    )

    @HEAD
    suspend fun deleteUpload(@Url url: String): Response<Void>
}
