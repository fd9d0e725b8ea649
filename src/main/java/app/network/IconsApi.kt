/*
 * Retrofit endpoints: one fetches the icon list, the other sends a GET to any given URL, its body
 * typed Unit.
 */
package app.network

import co.quarira.mobilemanagebac.data.common.response.IconsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface IconsApi {
    @GET("api/mobile/icons")
    suspend fun getIcons(): Response<IconsResponse>

    @GET
    suspend fun downloadFromUrl(@Url url: String): Response<Unit>
}
