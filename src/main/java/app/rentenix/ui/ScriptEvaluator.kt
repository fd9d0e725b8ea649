/*
 * Runs a fixed script in the auxiliary web view through WebViewHelper with the optional completion
 * callback. The Boolean argument is ignored, so queued and immediate calls behave alike.
 */
package app.rentenix.ui

import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView.WebViewHelper

internal class ScriptEvaluator(
    private val fragment: RentenixFragment,
    private val script: String,
    private val callback: ((Boolean, String?, Exception?) -> Unit)?

) : (Boolean) -> Unit {
    override fun invoke(complete: Boolean) {
        WebViewHelper.evaluateScript(
            webView = fragment.binding.auxView.webView,
            script = script,
            onComplete = callback
        )
    }
}
