/*
 * Keeps the WebView on the editor page and reports its load state. Both navigation overloads
 * refuse every URL, a finished page triggers onPageLoaded, and main-frame load failures trigger
 * onPageError, while other errors are only logged.
 */
package app.editor

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger

class EditorWebViewClient(private val callbacks: EditorCallbacks) : WebViewClient() {
    // Navigation away from the editor page is always blocked
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        callbacks.onPageLoaded()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Resource errors are logged; main-frame errors are reported as page errors.
        Logger.log("onReceivedError -> " + error?.description)
        if (request?.isForMainFrame == true) {
            callbacks.onPageError()
        }
    }

    /**
     * This request-based overload also returns true, so no URL is loaded.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return true
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, error: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, error)
        // HTTP error responses, even for the main frame, are only logged and never call
        // onPageError.
        Logger.log("onReceivedHttpError -> $error")
    }
}
