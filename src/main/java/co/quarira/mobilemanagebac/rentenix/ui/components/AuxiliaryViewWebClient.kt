package co.quarira.mobilemanagebac.rentenix.ui.components

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import app.webview.bridge.BooleanResultCallback
import app.galrinix.GalriNixUtils

/**
 * Routes an auxiliary web view's link handling, page lifecycle and load errors back to its
 * AuxiliaryView and that view's adapter.
 */
class AuxiliaryViewWebClient(
    private val auxiliaryView: AuxiliaryView, private val targetUrl: String
) :
    WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        var result = false

        // Links are only intercepted once rentenix is ready and no page load is pending
        if (auxiliaryView.rentenixReady && !auxiliaryView.pendingReady) {

            val url = request.url.toString()
            // Mail and asset links go to the host app; every other URL, and any link before
            // rentenix is ready, stays in the web view.
            if (GalriNixUtils.canHandleUrl(
                    url,
                    targetUrl
                )
            ) { // return true to indicate that the host application will handle loading the URL.
                // With no adapter, manager or activity the URL is not opened, yet the web view
                // still drops the load.
                auxiliaryView.adapter?.rentenixManager?.mainActivity?.let {
                    GalriNixUtils.openUrl(
                        it,
                        url,
                        targetUrl
                    )
                }
                result = true
            }
        }
        return result
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        Log.d(TAG, "auxiliaryView page started: $url")
        // Blocks link interception until the page reports ready again.
        auxiliaryView.pendingReady = true
    }

    override fun onPageFinished(view: WebView, location: String) {
        // Loads of about:blank or of any URL other than the view's own are ignored, so only the
        // expected page starts the readiness check.
        if (location == "about:blank" || location != auxiliaryView.url) {
            Log.d(TAG, "different location detected: $location")
            return
        }
        Log.d(TAG, "auxiliaryView pageFinished: $location")

        // The script yields true when the page lacks window.webView or a usable Rentenix object;
        // BooleanResultCallback gets that result.
        auxiliaryView.webView.evaluateJavascript(
            "((window.webView == null) || (typeof(Rentenix) === \"undefined\") || (Rentenix === null))",
            BooleanResultCallback(auxiliaryView)
        )
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)

        // Subresource failures are only logged; only a main-frame failure resets the view's flags
        // and is reported to the adapter.
        if (request.isForMainFrame) {
            auxiliaryView.resetFlags()

            auxiliaryView.adapter?.onReceivedError(error.description.toString(), error.errorCode)
        }
        Log.d(TAG, "onReceivedError: Code: " + error.errorCode + " onRequest: " + request.url)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)

        if (request.isForMainFrame) {
            auxiliaryView.resetFlags()

            auxiliaryView.adapter?.onReceivedError(errorResponse.reasonPhrase, errorResponse.statusCode)
        }
        Log.d(TAG, "onReceivedHttpError: " + errorResponse.statusCode + " onRequest: " + request.url)
    }

    companion object {
        private const val TAG = "AuxiliaryView"
    }
}
