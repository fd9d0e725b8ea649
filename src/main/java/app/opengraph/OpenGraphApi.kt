/*
 * Declares one Retrofit call that fetches a site's Open Graph data from opengraph.io.
 */
package app.opengraph

import co.quarira.mobilemanagebac.chat.chat.data.OpenGraphResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OpenGraphApi {
    /**
     * The absolute URL here replaces any base URL that Retrofit was given.
     */
    @GET("https://opengraph.io/api/1.1/site/{url}")
    suspend fun fetchOpenGraph(@Path("url") url: String , @Query("app_id") app_id:String): OpenGraphResponse
}
