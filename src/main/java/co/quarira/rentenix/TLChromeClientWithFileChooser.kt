package co.quarira.rentenix

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Chrome client of the TL web views. A page's file input goes to the activity when it is a
 * [TLFileChooserInterceptor]; the chosen files come back through [execFileCallback], or
 * [clearFileCallback] when none was chosen.
 */
open class TLChromeClientWithFileChooser(private val activity: Activity?) : WebChromeClient() {

    private var fileCallback: ValueCallback<Array<Uri>>? = null

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Without an interceptor activity, false tells the web view no chooser is shown and the
        // callback goes unused.
        val interceptor = activity as? TLFileChooserInterceptor ?: return false
        // A chooser still waiting is answered first, as the web view allows one at a time.
        clearFileCallback()
        fileCallback = filePathCallback
        // Only the first accept type is passed on; an empty one counts as none.
        val type = fileChooserParams?.acceptTypes?.firstOrNull()?.takeIf { it.isNotEmpty() }
        // The last argument says whether the page accepts several files.
        val shown = interceptor.handleShowFileChooser(
            this,
            type,
            fileChooserParams?.isCaptureEnabled ?: false,
            fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE
        )
        if (!shown) {
            // Dropped unanswered, as the web view must not get the callback after false.
            fileCallback = null
        }
        return shown
    }

    /** Hands one chosen file to the page. */
    fun execFileCallback(uri: Uri) {
        execFileCallback(arrayOf(uri))
    }

    /** Hands the chosen files to the page. */
    fun execFileCallback(uris: Array<Uri>) {
        fileCallback?.onReceiveValue(uris)
        fileCallback = null
    }

    /** Tells the page that no file was chosen. */
    fun clearFileCallback() {
        // Null tells the page nothing was chosen; each callback is answered once, then dropped.
        fileCallback?.onReceiveValue(null)
        fileCallback = null
    }
}
