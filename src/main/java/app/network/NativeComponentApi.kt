/*
 * Retrofit endpoints for native components: one fetches all components keyed by string, and two
 * fetch one component's actions from the same path.
 */
package app.network

import co.quarira.mobilemanagebac.data.common.response.NativeComponentActionsResponse
import co.quarira.mobilemanagebac.data.entity.NativeComponent
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface NativeComponentApi {
    @GET("api/mobile/native_components")
    suspend fun getNativeComponents(): Map<String, NativeComponent>

    /**
     * Retrofit leaves a null groupId out of the query string.
     */
    @GET("api/mobile/native_components/{id}")
    suspend fun getComponentActions(
        @Path("id") id: String,
        @Query("group_id") groupId: String?
    ) : NativeComponentActionsResponse

    /**
     * Each map entry becomes a query parameter, so the caller chooses the parameter names.
     */
    @GET("api/mobile/native_components/{id}")
    suspend fun getComponentActionsByMap(
        @Path("id") id: String,
        @QueryMap params: Map<String, String>
    ) : NativeComponentActionsResponse
}
