/*
 * Shared string lookup that chooses between English and Chinese resources by a stored language
 * code. Both Resources objects are built once in init, getString picks one on each call, and
 * setLanguage changes the choice for every holder of the single instance.
 */
package co.quarira.mobilemanagebac.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

class LocaleManager private constructor(private val context: Context, private var currentLanguage: String) {

    private var chineseResources: Resources
    private var englishResources: Resources

    init {
        // Copies the configuration so that changing its locale leaves the context's own
        // configuration untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.CHINA)
        chineseResources = context.createConfigurationContext(configuration).resources
        configuration.setLocale(Locale.ENGLISH)
        englishResources = context.createConfigurationContext(configuration).resources
    }

    fun setLanguage(locale: String) {
        currentLanguage = locale
    }

    // Any language other than the default one is served from the Chinese resources
    fun getString(id: Int) : String {
        return if (currentLanguage != DEFAULT_LANGUAGE) chineseResources.getString(id) else englishResources.getString(id)
    }

    companion object {
        var localeManager: LocaleManager? = null
        const val DEFAULT_LANGUAGE = "en"

        /**
         * Only the first call creates the instance; later calls return it and ignore their context
         * and language arguments, so use setLanguage to switch.
         */
        fun getInstance(context: Context, currentLanguage: String = DEFAULT_LANGUAGE): LocaleManager {
            if (localeManager == null) {
                localeManager = LocaleManager(context, currentLanguage)
            }
            return localeManager!!
        }
    }
}
