/*
 * Drives the share page: loads show the progress bar and finished loads hide it. The authenticate
 * URL goes straight to updateStateForUrl, while any other page has its cookies saved and is
 * checked by JavaScript for a share client, whose answer goes to ClientCheckCallback. Errors are
 * only logged, never shown.
 */
package share

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import timber.log.Timber

class ShareWebViewClient(private val fragment: ShareFragment) : WebViewClient() {
    companion object {
        const val defaultValue: Int = 0
    }

    override fun onPageFinished(view: WebView, location: String) {
        Timber.d(location)
        fragment.binding.shareProgressBar.isVisible = false
        // A blank page (with the shared files' types, if any) means no share URL was loaded; the
        // dialog's OK closes the activity, and the cookie and client check below still run.
        if (location.startsWith("about:")) {
            val context = fragment.requireContext()
            val message = fragment.getString(R.string.share_no_url)
            val posBtn = fragment.getString(R.string.ok)
            context.showOkDialog(null, message, posBtn, FinishAction(fragment))
        }
        // The match is exact string equality, so a URL that differs from authenticateUrl only by a
        // trailing slash or query takes the else branch.
        when (location) {
            fragment.viewModel.authenticateUrl -> {
                fragment.updateStateForUrl(location)
            }
            else                     -> {
                val cookieManager = CookieManager.getInstance()
                // Cookies are enabled on the app-wide manager before reading so the page's session
                // cookies can be retrieved.
                cookieManager.setAcceptCookie(true)
                // With no cookie for the location this is null and the saved preference keeps its
                // previous value.
                val cookie = cookieManager.getCookie(location)
                cookie?.let { cook ->
                    fragment.viewModel.mbSharedPreferences.putString("cookie", cook)
                }
                Timber.d("Share Page pageFinished: $location")
                // Checks whether the page has not defined the share client object
                fragment.webView?.evaluateJavascript(
                    "(typeof(MobileShareClient) === \"undefined\") || (MobileShareClient === null)",
                    ClientCheckCallback(fragment, location)
                )
            }
        }
    }


    /**
     * Closes the activity when the no-URL dialog's OK is pressed.
     */
    class FinishAction(private val fragment: ShareFragment) : () -> Unit {
        override fun invoke() {
            fragment.requireActivity().finish()
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        Timber.d("Share page started: $url")
        fragment.binding.shareProgressBar.isVisible = true
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // This fires for subresources too, so a failed image or script is logged the same way as a
        // failed page.
        super.onReceivedError(view, request, error)
        val code = error.errorCode
        val result = request.url
        val errorText = error.description
        Timber.d("onReceivedError: Code: $code onRequest: $result - $errorText")
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // HTTP errors from subresources are ignored; only the main page's status code is logged.
        if (request.isForMainFrame) {
            Timber.d("onReceivedHttpError: ${errorResponse.statusCode}")
        }
    }
}
