/*
 * Declares native component endpoints returning raw String bodies, resolved against the scalar
 * Retrofit base; the config call sends url and group_id query parameters.
 */
package co.quarira.mobilemanagebac.data.common

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NativeComponentApi {

    @GET("native_components")
    suspend fun getNativeComponents(): Response<String>

    @GET("native_components/config")
    suspend fun getAvailableAction(@Query("url") url: String,
                                   @Query("group_id") groupId: String): Response<String>
}
