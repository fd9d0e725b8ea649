/*
 * Fetches the chat settings and lets callers wait for them. load starts at most one fetch at a
 * time and stores the response. It also copies chat.enabled into preferences. The two query
 * methods join any pending fetch first, then answer false if no settings were ever loaded.
 */
package app.chatactions

import app.chat.repository.ApiManagerHolder
import app.chat.repository.FetchSettingsCall
import co.quarira.mobilemanagebac.chat.data.entity.response.SettingsResponse
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import secure.prefs.SecurePrefs

class SettingsManager(
    private val remoteSource: ApiManagerHolder,
    private val mbSharedPreferences: SecurePrefs,
    private val applicationScope: CoroutineScope,
) {

    private var job: Job? = null
    private var settings: SettingsResponse? = null

    suspend fun canStartChat(): Boolean {
        job?.join()
        return settings?.chat?.canStart ?: false
    }

    suspend fun isChatEnabled(): Boolean {
        job?.join()
        return settings?.chat?.enabled ?: false
    }

    suspend fun load() {
        val isLoggedIn = mbSharedPreferences.getBoolean("user_logged_in", false)
        // When logged out, no fetch starts and any earlier settings stay cached.
        if (!isLoggedIn) return

        val jobActive = job?.isActive ?: false
        // A fetch already running is reused, so concurrent calls all join the same job instead of
        // sending duplicate requests.
        if (!jobActive) {
            job = applicationScope.launch {
                executeRequest(FetchSettingsCall(remoteSource)).doOnSuccess { response ->
                    settings = response
                    mbSharedPreferences.putBoolean("CHAT_IS_AVAILABLE", response.chat?.enabled ?: false)
                }
            }
        }
        job?.join()
    }
}
