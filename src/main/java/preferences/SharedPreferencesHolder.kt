package preferences

import secure.prefs.SecurePrefs

/**
 * Wraps SecurePrefs. Each permission flag is stored as a boolean under its own fixed key.
 */
class SharedPreferencesHolder(val mbSharedPreferences: SecurePrefs) {

    /** Stores whether the notification permission was granted, read by MainActivity at start. */
    fun saveNotificationPermission(granted: Boolean) =
        mbSharedPreferences.putBoolean("KEY_PERMISSION_NOTIFICATIONS", granted)

    /** Stores that the notification permission was asked, so the start no longer asks. */
    fun saveNotificationPermissionAsked(asked: Boolean) =
        mbSharedPreferences.putBoolean("KEY_PERMISSION_NOTIFICATIONS_ASKED", asked)
}
