/*
 * Fetches mobile settings with one suspending GET, parsed into SettingsResponse.
 */
package app.chat.network

import co.quarira.mobilemanagebac.chat.data.entity.response.SettingsResponse
import retrofit2.http.GET

interface SettingsApi {
    @GET("/api/mobile/settings")
    suspend fun getSettings(): SettingsResponse
}
