/*
 * Retrofit interface that posts one multipart file part to the assets or photos endpoint,
 * suspending until the server returns an AssetResponse.
 */
package quickadd.resourcesupload

import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import okhttp3.MultipartBody

interface AssetApi {

    @Multipart
    @POST("/api/mobile/assets")
    suspend fun uploadAsset(
        @Part attachment: MultipartBody.Part,
    ): AssetResponse

    @Multipart
    @POST("/api/mobile/photos")
    suspend fun uploadPhoto(
        @Part attachment: MultipartBody.Part,
    ): AssetResponse

}
