/*
 * Copies plain text to the system clipboard; the Boolean result depends only on the running API
 * level.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

class ClipboardHelper(private val context: Context) {
    fun copyToClipboard(label: String?, text: String): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        // If the clipboard service is unavailable, the safe call skips the copy.
        clipboard?.setPrimaryClip(clip)
        // True only up to S_V2.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2
    }
}
