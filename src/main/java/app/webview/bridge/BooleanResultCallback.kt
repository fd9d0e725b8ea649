/*
 * Reacts to a script's string result for an AuxiliaryView, either starting bridge injection once
 * or flushing pending callbacks.
 */
package app.webview.bridge

import android.webkit.ValueCallback
import app.baseactivity.BaseActivity
import co.quarira.mobilemanagebac.rentenix.ui.components.AuxiliaryView
import co.quarira.mobilemanagebac.rentenix.ui.components.BridgeInjectAction

class BooleanResultCallback(val nativeView: AuxiliaryView) : ValueCallback<String> {
    override fun onReceiveValue(result: String?) {
        // toBoolean is true only for "true" ignoring case, so null, other text, or a repeat after
        // initialization flushes instead.
        if (result.toBoolean() && !nativeView.scriptInitialized) {
            nativeView.scriptInitialized = true
            nativeView.adapter?.let {
                BaseActivity.MainThread.postToMainThread(
                    BridgeInjectAction(nativeView, it)
                )
            }
        } else {
            nativeView.flushPendingCallbacks()
        }
    }
}
