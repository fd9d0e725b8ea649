package quickadd.resourcesupload

import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import okhttp3.MultipartBody

/**
 * Both uploads send one multipart part and get back the same AssetResponse type.
 */
interface AssetApi {

    @l_2
    @o_2("/api/mobile/assets")
    suspend fun uploadAsset(
        @q_2 attachment: MultipartBody.Part,
    ): AssetResponse

    /**
     * Same request shape as uploadAsset, sent to the photos endpoint instead.
     */
    @l_2
    @o_2("/api/mobile/photos")
    suspend fun uploadPhoto(
        @q_2 attachment: MultipartBody.Part,
    ): AssetResponse

}
