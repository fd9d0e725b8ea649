/*
 * Keeps key-value settings in an encrypted SharedPreferences file, using a master key from the
 * Android keystore with AES-256 SIV for keys and AES-256 GCM for values. The companion holds one
 * shared instance that is created lazily by the first call that passes a Context. Overloads
 * without a Context act only after that instance exists; until then they return their defaults or
 * do nothing. Writes go through apply, so they reach disk asynchronously.
 */
package co.quarira.mobilemanagebac.util

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class Memory {

    companion object {
        /**
         * Null until init runs, and every accessor reaches it through a safe call, so a missing
         * instance yields the defaults below instead of an exception.
         */
        private var sharedPreferences: SharedPreferences? = null

        /**
         * getOrCreate reuses the existing master key, so values written in earlier runs stay
         * readable after the instance is rebuilt.
         */
        private fun init(applicationContext: Context) {
            val mainKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            sharedPreferences = EncryptedSharedPreferences.create(
                    "PreferencesFilename",
                    mainKey,
                    applicationContext,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        }

        /**
         * Serves as the lazy-initialization guard: it creates the instance only when it is absent,
         * and later calls reuse it.
         */
        private fun isInitialized(applicationContext: Context) {
            if (sharedPreferences == null) {
                init(applicationContext)
            }
        }

        @Synchronized
        fun putString(applicationContext: Context, key: String, value: String?) {
            isInitialized(applicationContext)
            sharedPreferences?.edit()?.putString(key, value)?.apply()
        }

        @Synchronized
        fun putBoolean(applicationContext: Context, key: String, value: Boolean) {
            isInitialized(applicationContext)
            sharedPreferences?.edit()?.putBoolean(key, value)?.apply()
        }

        /**
         * Without a Context, this write is silently dropped if no earlier call has created the
         * instance.
         */
        @Synchronized
        fun putString(key: String, value: String?) {
            sharedPreferences?.edit()?.putString(key, value)?.apply()
        }

        @Synchronized
        fun putLong(applicationContext: Context, key: String, value: Long) {
            isInitialized(applicationContext)
            sharedPreferences?.edit()?.putLong(key, value)?.apply()
        }

        @Synchronized
        fun putLong(key: String, value: Long) {
            sharedPreferences?.edit()?.putLong(key, value)?.apply()
        }

        @Synchronized
        fun putInt(applicationContext: Context, key: String, value: Int) {
            isInitialized(applicationContext)
            sharedPreferences?.edit()?.putInt(key, value)?.apply()
        }

        @Synchronized
        fun putInt(key: String, value: Int) {
            sharedPreferences?.edit()?.putInt(key, value)?.apply()
        }

        @Synchronized
        fun getString(applicationContext: Context, key: String): String? {
            isInitialized(applicationContext)
            // A missing key gives an empty string, not null; null comes back only before
            // initialization.
            return sharedPreferences?.getString(key, "")
        }

        @Synchronized
        fun getString(key: String): String? {
            return sharedPreferences?.getString(key, "")
        }

        @Synchronized
        fun getLong(applicationContext: Context, key: String): Long {
            isInitialized(applicationContext)
            // -1 stands for both a missing key and an uninitialized store, so a stored -1 cannot
            // be told apart from either.
            return sharedPreferences?.getLong(key, -1) ?: -1
        }

        @Synchronized
        fun getLong(key: String): Long {
            return sharedPreferences?.getLong(key, -1) ?: -1
        }

        @Synchronized
        fun getInt(applicationContext: Context, key: String, fallback: Int = 0): Int {
            isInitialized(applicationContext)
            return sharedPreferences?.getInt(key, fallback) ?: fallback
        }

        @Synchronized
        fun getInt(key: String, fallback: Int = 0): Int {
            return sharedPreferences?.getInt(key, fallback) ?: fallback
        }

        @Synchronized
        fun getBoolean(key: String, fallback: Boolean = false): Boolean {
            return sharedPreferences?.getBoolean(key, fallback) ?: fallback
        }

        @Synchronized
        fun isRemember(key: String): Boolean {
            // True if the key exists with any value, even false or an empty string; false before
            // initialization.
            return sharedPreferences?.contains(key) ?: false
        }

        @Synchronized
        fun forgot(key: String) {
            sharedPreferences?.edit()?.remove(key)?.apply()
        }

        @Synchronized
        fun forgotAll() {
            // Removes every entry in the encrypted file in one edit.
            sharedPreferences?.edit()?.clear()?.apply()
        }

        fun getNullableString(key: String): String? {
            // Returns null for an absent key, unlike getString, which returns an empty string, so
            // it can tell absent from empty.
            return sharedPreferences?.getString(key, null)
        }
    }
}
