/*
 * Backs PreferenceBackend with SharedPreferences, storing and reading long values by key.
 */
package analytics2

import android.content.SharedPreferences
import storage.PreferenceBackend

class PreferencesStore(val preferences: SharedPreferences) : PreferenceBackend {
  override fun putLong(value: Long, key: String): Boolean {
    // commit writes synchronously, and its boolean result reports success.
    return preferences.edit().putLong(key, value).commit()
  }

  override fun getLong(key: String, def: Long): Long {
    return preferences.getLong(key, def)
  }
}
