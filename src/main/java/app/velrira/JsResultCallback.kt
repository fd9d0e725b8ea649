/*
 * Receives the result of evaluated JavaScript. When that result parses as true, it injects the
 * WebViewComponent script into the fragment's web view.
 */
package app.velrira

import android.webkit.ValueCallback
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceFragment
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView

class JsResultCallback(val fragment: VelriRaResourceFragment) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        // parseBoolean ignores case and returns false for null or any other text, so only "true",
        // in any case, triggers injection.
        val flag = java.lang.Boolean.parseBoolean(value)
        if (flag) {
            val wv = fragment.webView
            if (wv != null) {
                ScriptWebView.WebViewHelper.injectScript(fragment.requireContext(), wv, "js/WebViewComponent.js")
            }
        }
    }
}
