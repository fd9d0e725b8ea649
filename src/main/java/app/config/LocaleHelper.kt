/*
 * Keeps the user's chosen language in shared preferences and wraps contexts so their resources use
 * it. attachLocale must run first: it opens the preferences file, and until then reads fall back
 * to the device language and saves are dropped. createLocalizedContext turns a language code into
 * a context whose locale and layout direction follow it.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale
import timber.log.Timber

object LocaleHelper {
    private const val SHARE_LOCALE_NAME = "shareLocale"
    var preferences: SharedPreferences? = null

    fun getSystemLanguage(): String {
        return Locale.getDefault().language
    }

    fun getSavedLanguage(): String {
        // Falls back to the device language when no value was saved and when preferences are not
        // yet opened.
        return getPreferences()?.getString(SHARE_LOCALE_NAME, getSystemLanguage())
            ?: getSystemLanguage()
    }

    /** Saves the language the server set for the user; getSavedLanguage returns it from then on. */
    fun setShareLocale(language: String) {
        getPreferences()?.edit()?.putString(SHARE_LOCALE_NAME, language)?.apply()
    }

    fun getSavedLocale(): Locale {
        return Locale(getPreferences()?.getString(SHARE_LOCALE_NAME, getSystemLanguage())
            ?: getSystemLanguage())
    }

    /**
     * Renamed on the JVM because the public preferences property already generates a
     * getPreferences getter with the same signature.
     */
    @JvmName("getPreferencesLogged")
    fun getPreferences(): SharedPreferences? {
        if (preferences == null) {
            Timber.d("Shared Preferences is not initialized")
        }
        return preferences
    }

    fun attachLocale(context: Context): Context {
        if (getPreferences() == null) {
            preferences = context.getSharedPreferences("LOCALE", Context.MODE_PRIVATE)
        }
        return createLocalizedContext(context, getSavedLanguage())
    }

    fun createLocalizedContext(context: Context, language: String): Context {
        val locale = Locale(language)
        val localeList = LocaleList(locale)
        val configuration = context.resources.configuration
        configuration.setLocales(localeList)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
