/*
 * Wraps a preferences object created from the context and removes single keys from it.
 */
package app.security

import android.content.Context
import android.content.SharedPreferences
import g8.a_2
import g8.c_2

class EncryptedPreferences(context: Context) {
    private val prefs: a_2 = a_2.a(
        c_2.a(c_2.a),
        context
    )

    /**
     * Removals lock on this instance; apply() stages the change in memory and writes it to disk
     * later.
     */
    @Synchronized
    fun removePreference(key: String) {
        val prefsEdit: SharedPreferences.Editor = prefs.edit()
        prefsEdit.remove(key)
        prefsEdit.apply()
    }
}
