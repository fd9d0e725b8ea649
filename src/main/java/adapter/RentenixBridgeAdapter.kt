/*
 * Connects an auxiliary web view to the Rentenix manager. It registers the ready-callback
 * JavaScript, manages the bridge objects and routes messages posted from the page either to the
 * auxiliary view or to the log. onWebViewCreated removes both bridge names, and
 * addJavascriptInterfaces installs them under the same names, each bound to this adapter. A ready
 * message sets the view's scriptReady flag and then flushes its pending callbacks on the main
 * thread.
 */
package adapter

import app.baseactivity.BaseActivity
import android.util.Log
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.rentenix.data.RentenixManagerProvider
import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import co.quarira.mobilemanagebac.rentenix.ui.components.AuxiliaryView
import co.quarira.mobilemanagebac.util.JsonUtils
import messages.MsgIds
import org.json.JSONObject
import app.bridge2.RentenixDelegate
import app.webview.bridge.TouchInterceptView

internal class RentenixBridgeAdapter(
    private val auxiliaryView: AuxiliaryView,
    override val rentenixManager: RentenixManager
) :
    AuxiliaryView.AuxiliaryAdapter, RentenixDelegate {
    override fun onWebViewCreated(webView: TouchInterceptView) {
        webView.removeJavascriptInterface("msgBridge")
        webView.removeJavascriptInterface("tlMsgBridge")
    }

    override fun registerReadyCallback(
        webView: TouchInterceptView,
        handler: () -> Unit
    ) {
        rentenixManager.registerTLWebViewJavascript(webView, JavascriptRegisteredCallback(handler))
    }

    fun addJavascriptInterfaces(webView: TouchInterceptView) {
        webView.addJavascriptInterface(RentenixManagerProvider.TLMsgBridgeJavascriptInterface(this), "msgBridge")
        webView.addJavascriptInterface(RentenixManagerProvider.TLMsgBridgeJavascriptInterface(this), "tlMsgBridge")
    }

    override val currentLocation: String? get() {
        return rentenixManager.rentenixSession.webView.url.toString()
    }

    override fun onPageFinished() {
        Log.d("AuxiliaryViewAdapter", "AuxiliaryView: Page finished")
    }

    override fun onReceivedError(errorMessage: String, errorCode: Int) {
        rentenixManager.onReceivedError(errorMessage, errorCode)
    }

    override fun postMessage(bridge: String, name: String, msg: JSONObject) {
        val map = JsonUtils.jsonToMap(msg)
        // valueOf throws IllegalArgumentException when the trimmed name matches no MsgIds
        // constant, so an unknown name never reaches the when.
        val midValue = MsgIds.valueOf(name.trim())
        // This is the payload's "data" map, or an empty map when "data" is missing or not a
        // HashMap. Both the action and notification branches receive it.
        val default = map["data"] as? HashMap<String, Any?> ?: hashMapOf()

        when (midValue) {
            MsgIds.ready -> {
                auxiliaryView.scriptReady = true
                BaseActivity.MainThread.runOnMainThread { auxiliaryView.flushPendingCallbacks() }
            }
            MsgIds.action -> auxiliaryView.executeActionWithData(
                default as HashMap<String, Any>,
                null
            )
            MsgIds.notification -> auxiliaryView.notificationWithData(
                default as HashMap<String, Any>,
                null
            )
            MsgIds.message -> {
                // Logs the "error" string from the data map. If there is none, it logs the
                // localized unknown-error text, which is null when the manager has no main
                // activity.
                val data =
                    (map["data"] as? HashMap<String, Any?>)?.get("error") as? String
                Log.e(
                    "AuxiliaryViewAdapter",
                    "JavaScript error: ${data ?: rentenixManager.mainActivity?.getString(
                        R.string.unknown_error
                    )}"
                )
            }
            MsgIds.ERROR, MsgIds.empty ->
                Log.e("AuxiliaryViewAdapter", "PostMessage: $name not handled!")
        }
    }

    override fun showOkDialog(title: String?, message: String, buttonTitle: String, onOk: (()->Unit)?) {
        // Only the message is passed through. The title, button text and callback are fixed as
        // "Error", "Ok" and null.
        rentenixManager.showOkDialog("Error", message, "Ok", null)
    }

    override fun visitProposedToLocationWithAction(url: String, action: String) {
        // The visit is not made here. It is wrapped in the lambda handed to hideAuxiliaryPage.
        rentenixManager.hideAuxiliaryPage { rentenixManager.visitProposedToLocationWithAction(url, action) }
    }
}
