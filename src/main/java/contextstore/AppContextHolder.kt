package contextstore

import android.content.Context

/**
 * Keeps the application context for code that has no other way to reach it; set once at startup.
 */
object AppContextHolder {
    @JvmStatic
    var context: Context? = null
}
