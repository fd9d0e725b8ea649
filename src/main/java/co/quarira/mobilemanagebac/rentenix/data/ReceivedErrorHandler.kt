/*
 * Handles a web view load error: a lost connection shows the overlay and a no-internet message
 * directly, while other errors run the sanity script and let ReceivedErrorCompletion decide.
 */
package co.quarira.mobilemanagebac.rentenix.data

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView

internal class ReceivedErrorHandler(
    private val message: String?,
    private val provider: RentenixManagerProvider,
    private val errorCode: Int
) : () -> Unit {
    override fun invoke() {
        // Not a lost connection: check the page state before showing the error
        if (message?.indexOf("ERR_INTERNET_DISCONNECTED") == -1) {
            ScriptWebView.WebViewHelper.evaluateScript(
                provider.rentenixSession.webView,
                RentenixManager.rentenixSanityScript,
                ReceivedErrorCompletion(provider, errorCode, message)
            )
        } else {
            provider.showContentErrorOverlay(errorCode)
            provider.showError(provider.context.getString(R.string.no_internet_connection_message))
        }
    }
}
