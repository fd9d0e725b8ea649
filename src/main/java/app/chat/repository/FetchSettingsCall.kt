package app.chat.repository

import app.chat.network.SettingsApi
import co.quarira.mobilemanagebac.chat.data.entity.response.SettingsResponse

/**
 * Loads the school's chat settings (whether chat is enabled and whether the user may start chats).
 */
class FetchSettingsCall(private val remoteSource: ApiManagerHolder) : suspend () -> SettingsResponse {
    /**
     * A new service is created on each invoke instead of being held by this call.
     */
    override suspend fun invoke(): SettingsResponse =
        remoteSource.apiManager.createService(SettingsApi::class.java).getSettings()
}
