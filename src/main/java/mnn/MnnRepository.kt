package mnn

import co.quarira.mobilemanagebac.data.common.response.MnnCredentialsResponse
import co.quarira.mobilemanagebac.data.common.response.MnnUnreadResponse
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.notifications.general.data.MnnIconsResponse
import app.messages.filter.MessageFilter
import logging.Logger
import app.network.ApiServiceFactory
import secure.prefs.SecurePrefs

class MnnRepository(
    private val mbSharedPreferences: SecurePrefs,
    private val apiManager: ApiServiceFactory,
    private val apiMnnManager: MnnApiManager,
) {
    internal val iconCache: HashMap<String, String> = hashMapOf()

    fun getMnnApi(): MnnNotificationsService {
        // Rebuild the Retrofit instance when the manager flags it as stale
        if (MnnApiManager.needToRecreate) {
            apiMnnManager.retrofit = apiMnnManager.createRetrofit()
        }
        return apiMnnManager.retrofit.create(MnnNotificationsService::class.java)
    }

    suspend fun fetchNotifications(
        status: MessageFilter,
        pageSize: Int,
        pageNumber: Int,
    ) = executeRequest {
        getMnnApi().fetchNotifications(page = pageNumber, perPage = pageSize, kind = status.name.lowercase())
    }

    suspend fun getToken() {
        val service = apiManager.createService(MnnTokenService::class.java)
        val response: MnnCredentialsResponse = service.fetchToken()

        mbSharedPreferences.putString("MNN_TOKEN", response.token)
        mbSharedPreferences.putString("MNN_HOST", response.host)
    }

    suspend fun getUnreadNotificationCount(): Int? = try {
        val response: MnnUnreadResponse = getMnnApi().fetchUnreadStats()
        response.stats.unreadMessages
    } catch (e: Exception) {
        null
    }

    suspend fun loadMnnIcons() {
        if (!mbSharedPreferences.getBoolean("user_logged_in", false)) {
            Logger.info(
                "User is not logged in",
            )
            return
        }
        try {
            val response: MnnIconsResponse = getMnnApi().fetchIcons()

            iconCache.clear()
            // Only entries with both an id and a url are cached
            iconCache.putAll(response
                .items
                ?.associate { it?.id to it?.url }
                .orEmpty()
                .filter { it.key != null && it.value != null } as Map<String, String>)
        } catch (e: Exception) {
            Logger.error("Get icons error $e")
        }
    }
}
