/*
 * Deferred action that injects js/tlManager.js into the given web view through the provider,
 * reporting true only when the provider invokes the success callback.
 */
package co.quarira.mobilemanagebac.rentenix.data

import android.webkit.WebView

internal class RegisterTLWebViewJavascriptRunner(
    private val provider: RentenixManagerProvider,
    private val webView: WebView,
    private val completed: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        provider.addAdditionalJavascript(
            webView,
            "js/tlManager.js",
            RegisterTLWebViewJavascriptSuccess(completed)
        )
    }
}
