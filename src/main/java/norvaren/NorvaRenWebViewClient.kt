/*
 * Drives the portal WebView by passing page and error events back to the owning fragment. Each
 * page start shows progress, and it finishes the activity once the URL is back on the stored
 * school host. Finished pages go to the fragment's handleUrl. After the fragment has cleared its
 * history, finished pages and history updates also refresh the navigation buttons. A load error on
 * the sign-in success URL is routed to handleUrl instead of being reported. Other main-frame
 * errors show a dialog. HTTP auth challenges open a custom credentials dialog.
 */
package norvaren

import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewFragment
import dialogs.showMessageDialog
import app.baseactivity.BaseActivity.MainThread

class NorvaRenWebViewClient(
    private val fragment: NorvaRenViewFragment
) : WebViewClient() {

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Before the fragment clears its history, history updates leave the navigation buttons
        // untouched.
        if (fragment.historyCleared) {
            fragment.updateNavigationButtons()
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        Log.d("NorvaRenViewFragment", "Page pageFinished: $url");
        // handleUrl sees every finished URL, including those loaded before history is cleared.
        fragment.handleUrl(url)
        if (fragment.historyCleared) {
            fragment.updateNavigationButtons()
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // With no stored host this falls back to the literal "NULL", so the prefix check below
        // then matches only URLs starting with that text, ignoring case.
        val schoolName = fragment.mbSharedPreferences.getString("shareHost") ?: "NULL"
        Log.d("NorvaRenViewFragment", "Page started: $url ${fragment.closeOnReturnToBaseDomain} $schoolName")

        //we check if we have returned to the base domain and close the activity
        if (fragment.closeOnReturnToBaseDomain && url.startsWith(schoolName, ignoreCase = true)) {
            // The finish call does not return early, so showProgress still runs for the page that
            // triggered it.
            fragment.activity?.finish()
        }
        fragment.showProgress()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        val url = request.url.toString()
        val uri = Uri.parse(url)
        // The request URL must equal this string exactly. A load error here skips the default
        // handling, the log line and the error dialog, and only hands the URL to the fragment.
        if (uri?.toString() == "https://local.mobileapp/portal_sign_in_success") {
            // Hand the sign-in success URL to the fragment
            MainThread.postToMainThread {
                fragment.handleUrl(request.url.toString())
            }
            return
        }
        super.onReceivedError(view, request, error)

        Log.d(
            "NorvaRenViewFragment",
            "onReceivedError: Code: ${error.errorCode} onRequest: ${request.url} - ${error.description}"
        )
        // Failures of subresources are only logged. A dialog appears only when the main page
        // itself fails to load.
        if (!request.isForMainFrame) return
        MainThread.postToMainThread {
            fragment.requireContext().showMessageDialog(null,
                error.description.toString(),
                fragment.getString(R.string.ok)) {
                // Pressing OK closes the activity only while history is uncleared. Once it has
                // been cleared, the user stays on the WebView.
                if (!fragment.historyCleared) {
                    fragment.requireActivity().finish()
                }
            }
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        Log.d(
            "NorvaRenViewFragment",
            "onReceivedHttpAuthRequest: handler: $handler, host: $host, realm$realm"
        );
// Get the correct context reference
        val context = view?.context ?: return

        // Reaching this point needs a non-null view. When the view is null, the method returns
        // before calling either proceed or cancel on the handler.
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.custom_auth_dialog)
// Set up the views
        val usernameField = dialog.findViewById<EditText>(R.id.etEmail)
        val passwordField = dialog.findViewById<EditText>(R.id.etPassword)
        // Submit goes to AuthDialogSubmitListener, which proceeds with the entered credentials
        // when a handler exists and always dismisses the dialog.
        val submitButton = dialog.findViewById<Button>(R.id.btnOk)
        val cancelButton = dialog.findViewById<Button>(R.id.btnCancel)

// Set up click listeners
        submitButton.setOnClickListener(
            AuthDialogSubmitListener(usernameField, passwordField, handler, dialog)
        )
        // Cancel refuses the auth request and dismisses the dialog, even when the handler is null.
        cancelButton.setOnClickListener { handler?.cancel(); dialog.dismiss() }
// Show the dialog
        dialog.show()
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Subresource HTTP errors pass only through the default handling. Only a main-frame status
        // code is logged.
        if (request.isForMainFrame) {
            Log.d("NorvaRenViewFragment", "onReceivedHttpError: ${errorResponse.statusCode}");
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Keeping the default result lets the WebView load each requested URL itself.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
