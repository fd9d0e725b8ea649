package app.editor2

import android.content.Context
import android.content.SharedPreferences

/**
 * A simple storage class that uses SharedPreferences to persist data.
 */
class SharedPreferencesStore(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("co.quarira.rte", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun saveContent(value: String) {
        // Overwrites any previously saved content; apply() updates memory at once and writes to
        // disk asynchronously.
        prefs.edit().putString("KEY_SAVED_CONTENT", value).apply()
    }

}
