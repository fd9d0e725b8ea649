/*
 * A callable that injects the bundled bridge script asset into the auxiliary view's web view, then
 * posts a PageFinishedAction for the adapter to the main thread.
 */
package co.quarira.mobilemanagebac.rentenix.ui.components

import android.util.Log

import app.baseactivity.BaseActivity

class BridgeInjectAction(
    private val view: AuxiliaryView,
    private val adapter: AuxiliaryView.AuxiliaryAdapter
) : () -> Unit {
    override fun invoke() {
        val bridgeScriptPath = "js/rentenix_bridge.js"
        ScriptWebView.WebViewHelper.injectScript(
            view.context,
            view.webView,
            bridgeScriptPath
        )

        Log.d(AuxiliaryView.TAG, "Bridge injected")
        BaseActivity.postToMainThread(
            PageFinishedAction(adapter)
        )
    }
}
