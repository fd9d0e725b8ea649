/*
 * Injects js/tlManager.js into the web view through the manager; once it has loaded,
 * TLManagerJavascriptLoaded reports true to completed.
 */
package co.quarira.mobilemanagebac.RNModules

import android.webkit.WebView

internal class TLManagerRegisterJavascript( private val manager: TLManager,
                                           private val webView: WebView,
                                           private val completed: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        manager.addAdditionalJavascript(webView, "js/tlManager.js", TLManagerJavascriptLoaded(completed))
    }
}
