package app.network

import retrofit2.http.HTTP

interface ResourceActionsApi {
    @g50.o_2("api/mobile/likes")
    suspend fun addLike(@g50.a_2 requestMap: Map<String, String>)

    @HTTP(method = "DELETE", path = "/api/mobile/likes", hasBody = true)
    suspend fun deleteLike(@g50.a_2 requestMap: Map<String, String>)

    @g50.o_2("api/mobile/favourites")
    suspend fun addFavourite(@g50.a_2 requestMap: Map<String, String>)

    @HTTP(method = "DELETE", path = "/api/mobile/favourites", hasBody = true)
    suspend fun deleteFavourite(@g50.a_2 requestMap: Map<String, String>)
}
