package rteweb

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web client of the rich-text viewer: links are not opened in the viewer but handed to
 * [onUrlClick], and [onReloadRequested] runs each time the content finished loading.
 */
class ContentWebViewClient(private val onUrlClick: (String) -> Unit) : WebViewClient() {

    var onReloadRequested: (() -> Unit)? = null

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.toString()?.let(onUrlClick)
        // Returning true keeps the viewer from navigating, even when there is no URL to hand on.
        return true
    }

    /**
     * Older platform versions call this overload instead, so it must behave like the one above.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let(onUrlClick)
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after every finished load, the first one included.
        onReloadRequested?.invoke()
    }
}
