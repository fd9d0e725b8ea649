/*
 * Starts from a file name guessed from the URI with its query removed. It then sends a HEAD
 * request with the WebView cookies and the app user agent, and when a Location header comes back
 * it guesses again from that target, also without its query. Any exception, including a missing
 * Location header, keeps the first guess, and the callback is posted to the main thread.
 */
package app.galrinix

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.URLUtil
import app.baseactivity.BaseActivity
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import java.net.HttpURLConnection
import java.net.URL
import logging.Logger

// Asks the server for the asset's redirect target with a HEAD request and derives a file name from it.
suspend fun Uri.requestSuggestedFileName(activity: BaseActivity, callback: (String) -> Unit) {
    val uri = this.buildUpon().clearQuery().build()
    var suggestedFileName: String = URLUtil.guessFileName(uri.toString(), null, null)

    var httpConnection: HttpURLConnection? = null
    try {
        val cookieManager: CookieManager = CookieManager.getInstance()
        val cookie: String? = cookieManager.getCookie(this.toString())
        httpConnection = URL(this.toString()).openConnection() as HttpURLConnection
        httpConnection.setRequestProperty("Cookie", cookie)
        httpConnection.setRequestProperty("User-Agent", RentenixManager.AGENT_STRING(activity))
        httpConnection.requestMethod = "HEAD"
        // Redirects are left unfollowed so the first response's Location header stays readable.
        httpConnection.instanceFollowRedirects = false
        // Opening the input stream sends the request; a HEAD response has no body to read.
        httpConnection.inputStream.close()
        suggestedFileName = android.net.Uri.parse(httpConnection.getHeaderField("Location")).buildUpon().clearQuery().build().let { URLUtil.guessFileName(it.toString(), null, null) }
    } catch (e: Exception) {
        Logger.e(e)
    } finally {
        httpConnection?.disconnect()
    }
    BaseActivity.runOnMainThread {
        callback(suggestedFileName)
    }
}
