/*
 * Retrofit endpoints that load the main menu and the bottom menu for a role, which is placed in
 * the path. The raw Response is returned so callers can check the status.
 */
package app.menu.api

import co.quarira.mobilemanagebac.components.menu.data.response.MenusResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface MenuApi {

    @GET("api/mobile/{role}/menu")
    suspend fun fetchMenu(@Path("role") role: String): Response<MenusResponse>

    @GET("api/mobile/{role}/bottom_menu")
    suspend fun fetchBottomMenu(@Path("role") role: String): Response<MenusResponse>
}
