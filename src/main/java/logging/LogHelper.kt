package logging

import android.util.Log

/**
 * Writes a warning made of a message followed by a value, under the given tag.
 */
object LogHelper {
    fun logValue(message: String, value: Int, tag: String) {
        // Plain concatenation with no separator: "count" and 3 log "count3".
        Log.w(tag, message + value)
    }
}
