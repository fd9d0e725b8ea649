/*
 * Retrofit declarations for likes and favourites, each sending its string map as the JSON request
 * body.
 */
package app.network

import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

interface ResourceActionsApi {
    @POST("api/mobile/likes")
    suspend fun addLike(@Body requestMap: Map<String, String>)

    @HTTP(method = "DELETE", path = "/api/mobile/likes", hasBody = true)
    suspend fun deleteLike(@Body requestMap: Map<String, String>)

    @POST("api/mobile/favourites")
    suspend fun addFavourite(@Body requestMap: Map<String, String>)

    @HTTP(method = "DELETE", path = "/api/mobile/favourites", hasBody = true)
    suspend fun deleteFavourite(@Body requestMap: Map<String, String>)
}
