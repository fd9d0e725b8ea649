/*
 * Keeps an in-memory map from icon id to icon URL that a background job fills and that callers
 * read synchronously. clear() launches that job, which fetches the icon list only when the stored
 * user_logged_in flag is true and merges it into the map. resolveToken returns null until that
 * fetch has finished. getImageUrlFromRedirectedUrl separately requests a URL and returns the URL
 * of the final request.
 */
package app.network

import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import secure.prefs.SecurePrefs
import menu.repository.IconsRepository

class IconsRepositoryProvider(
    private val apiManager: ApiServiceFactory,
    private val mbSharedPreferences: SecurePrefs,
    computeIntensiveDispatcher: CoroutineDispatcher
) : IconsRepository {

    private val iconUrls = mutableMapOf<String, String>()

    /**
     * The handler logs anything that escapes a launched job instead of leaving it uncaught.
     */
    private val scope = CoroutineScope(computeIntensiveDispatcher + ExceptionHandler())

    override fun resolveToken(name: String): String? {
        return iconUrls[name]
    }

    override fun clear() {
        scope.launch {
            try {
                if (mbSharedPreferences.getBoolean(
                        "user_logged_in",
                        false
                    )
                ) {
                    val iconsApi = apiManager.createService(IconsApi::class.java)
                    val result = iconsApi.getIcons()
                    if (result.isSuccessful) {
                        result.body()?.let { colorInfo ->
                            val fetchedIcons = colorInfo.items.associate { it.id to it.url }
                            iconUrls.putAll(fetchedIcons)
                        }
                    }
                } else {
                    GeneralResult.error<Unit>("User is not logged in ")
                }
            } catch (e: Throwable) {
                GeneralResult.error<Unit>("Failed to load icons")
            }
        }
    }

    suspend fun getImageUrlFromRedirectedUrl(url: String): String? {
        val iconsApi = apiManager.createService(IconsApi::class.java)
        return try {
            val result = iconsApi.downloadFromUrl(url)
            if (result.isSuccessful) {
                // In OkHttp, raw().request is the request that produced this response, so after
                // redirects this is the end of the redirect chain.
                result.raw().request.url.toString()
            } else null
        } catch (e: Exception) {
            null
        }
    }
}
