/*
 * Declares Retrofit endpoints that upload a file as a single multipart part, fetch a preview by
 * gid, and delete a photo or asset by numeric id.
 */
package app.submission

import co.quarira.mobilemanagebac.submission.data.api.response.AssetPreviewResponse
import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse
import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AssetApi {
    @Multipart
    @POST("/api/mobile/assets")
    suspend fun uploadAsset(
        @Part file: MultipartBody.Part
    ): AssetResponse

    /**
     * This is the same multipart upload as uploadAsset, sent to the photos path; both decode into
     * AssetResponse.
     */
    @Multipart
    @POST("/api/mobile/photos")
    suspend fun uploadPhoto(
        @Part file: MultipartBody.Part
    ): AssetResponse

    /**
     * This path lacks the /api/mobile prefix used by the other calls.
     */
    @GET("/asset_previews/{gid}")
    suspend fun getAssetPreview(
        @Path("gid") gid: String
    ): AssetPreviewResponse

    /**
     * There is no response body, so a failed delete reaches the caller only as a thrown exception.
     */
    @DELETE("/api/mobile/photos/{photo_id}")
    suspend fun deletePhoto(
        @Path("photo_id") photoId: Int
    )

    @DELETE("/api/mobile/assets/{asset_id}")
    suspend fun deleteAsset(
        @Path("asset_id") assetId: Int
    )
}
