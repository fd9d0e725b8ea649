/*
 * Posts an asset for the given chat owner id, sent as a query parameter, and returns a
 * DownloadLink.
 */
package app.chat.network

import app.upload2.AssetBody
import app.upload3.DownloadLink
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface SendbirdAssetsApi {
    @POST("api/mobile/sendbird/assets")
    suspend fun uploadAsset(
        @Query("chat_owner_id") chatOwnerId: String,
        @Body body: AssetBody
    ): DownloadLink
}
