/*
 * Encrypted key-value store built on EncryptedSharedPreferences. Every instance opens the same
 * fixed file. Keys are encrypted with AES256-SIV, which is deterministic, so the same key always
 * maps to the same stored entry and lookups work. Values use AES256-GCM. Each accessor is
 * synchronized on the instance. Writes use apply, so they are visible in memory at once and reach
 * disk in the background; putStringNow is the exception.
 */
package secure.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class SecurePrefs(
        context: Context
) {

        val prefs: SharedPreferences

        init {
                // getOrCreate returns the alias of an AES-256-GCM master key in the Android
                // Keystore, creating the key on first use. Later calls reuse the same key, so data
                // written earlier stays readable.
                @Suppress("DEPRECATION")
                val spec = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

                prefs = EncryptedSharedPreferences.create(
                        "PreferencesFilename",
                        spec,
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        }

        @Synchronized
        fun getBoolean(
                key: String,
                defVal: Boolean
        ): Boolean = prefs.getBoolean(key, defVal)

        @Synchronized
        fun getInt(
                key: String?,
                defVal: Int
        ): Int = prefs.getInt(key, defVal)

        /**
         * Returns null when the key is absent, since no default is supplied.
         */
        @Synchronized
        fun getString(key: String): String? = prefs.getString(key, null)

        @Synchronized
        fun getStringSet(key: String?): Set<String?>? = prefs.getStringSet(key, null)

        @Synchronized
        fun putBoolean(
                key: String,
                value: Boolean
        ) {
                prefs.edit().putBoolean(key, value).apply()
        }

        @Synchronized
        fun putInt(
                key: String?,
                value: Int
        ) {
                prefs.edit().putInt(key, value).apply()
        }

        @Synchronized
        fun putString(
                key: String,
                value: String?,
        ) {
                // Per the SharedPreferences editor contract, a null value removes the key instead
                // of storing a value.
                prefs.edit().putString(key, value).apply()

        }

        // Writes synchronously instead of applying in the background
        @Synchronized
        fun putStringNow(
                key: String?,
                value: String?
        ) {
                prefs.edit().putString(key, value).commit()
        }

        @Synchronized
        fun putStringSet(
                key: String?,
                value: Set<String?>?
        ) {
                prefs.edit().putStringSet(key, value).apply()
        }

        @Synchronized
        fun remove(key: String?) {
                // Removing a key that is not present leaves the file unchanged.
                prefs.edit().remove(key).apply()
        }

}
