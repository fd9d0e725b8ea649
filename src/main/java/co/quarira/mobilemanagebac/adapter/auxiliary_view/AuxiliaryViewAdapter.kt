/*
 * Connects an AuxiliaryView's web view to the activity's TLManager. It exposes itself to page
 * JavaScript under two bridge names, forwards load errors and proposed visits to the manager, and
 * sends postMessage calls to the auxiliary view's handlers by message name. Calls that need the
 * nullable activity do nothing or only log when it is null.
 */
package co.quarira.mobilemanagebac.adapter.auxiliary_view

import android.webkit.JavascriptInterface
import android.webkit.WebView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.RNModules.TLManager
import co.quarira.mobilemanagebac.activities.TLActivity
import co.quarira.mobilemanagebac.components.AuxiliaryView
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import com.facebook.react.bridge.Promise
import org.json.JSONObject

class AuxiliaryViewAdapter(val mAuxView: AuxiliaryView, mainActivity: TLActivity?) : AuxiliaryView.AuxiliaryAdapterInterface, TLManager.TLMsgBridgeJSReceiver {

    override var activity: TLActivity? = null
    /**
     * A null anywhere in the chain gives the text "null" from toString, not a null value.
     */
    override val currentLocation: String get() = activity?.session?.webView?.url.toString()

    init {
        this.activity = mainActivity
    }

    override fun registerJSInterface(webView: WebView) {
        // The same adapter is registered under both names, so pages using either name reach it.
        webView.addJavascriptInterface(TLManager.TLMsgBridgeJavascriptInterface(this), "msgBridge")
        webView.addJavascriptInterface(TLManager.TLMsgBridgeJavascriptInterface(this), "tlMsgBridge")
    }

    override fun unregisterSJInterface(webView: WebView) {
        webView.removeJavascriptInterface("msgBridge")
        webView.removeJavascriptInterface("tlMsgBridge")
    }

    override fun onPageFinished() {
        TLLog.d(this, "AuxiliaryView: Page finished")
    }

    override fun onReceivedError(errorMessage: String, errorCode: Int) {
        activity?.tlManager?.onReceivedError(errorMessage, errorCode)
    }

    override fun visitProposedToLocationWithAction(location: String, action: String) {
        // The auxiliary view is hidden first, and the visit is proposed to the manager only in the
        // callback that runs after hiding.
        activity?.hideAuxiliaryView {
            activity?.tlManager?.visitProposedToLocationWithAction(location, action)
        }
    }

    override fun addAdditionalJavascript(webView: WebView, completed: () -> Unit) {
        // completed runs only when the manager calls back. If the activity or manager is null, it
        // is never called.
        activity?.tlManager?.registerTLWebViewJavascript(webView) {
            TLLog.d(this, "Additional TLWebView Javascript registered ($it)")

            completed()
        }
    }

    @JavascriptInterface
    override fun postMessage(bridge: String, name: String, data: JSONObject) {
        if (activity != null) {
            val message = TLScriptMessage.parse(name, data) ?: TLScriptMessage(TLScriptMessageName.NotHandled, hashMapOf())
            when (message.name) {
                TLScriptMessageName.ClientInitialized -> {
                    mAuxView.clientInitialized(activity!!, message.payload)
                }
                TLScriptMessageName.ExecuteAction -> {
                    mAuxView.handleExecuteActionWithData(activity!!, message.payload, null)
                }
                TLScriptMessageName.Notification -> {
                    mAuxView.notificationWithData(activity!!, message.payload, null)
                }
                TLScriptMessageName.ErrorRaised -> {
                    // The text comes from the nested "data" map's "error" entry, so
                    // {"data":{"error":"x"}} logs x. Otherwise the localized unknown-error string
                    // is logged.
                    val errorMessage = (message.data["data"] as? HashMap<*, *>)?.get("error") as? String ?: activity!!.getString(R.string.unknown_error)
                    TLLog.e("""JavaScript error: $errorMessage""")
                }
                // AuthenticateService is grouped with NotHandled here, so it is only logged.
                TLScriptMessageName.AuthenticateService, TLScriptMessageName.NotHandled ->
                    TLLog.e("PostMessage: $name not handled!")
            }
        } else {
            TLLog.d(this, "PostMessage: activity is null!! - Ignoring message")
        }
    }

    @JavascriptInterface
    override fun showDialog(title: String?, message: String, okButton: String, promise: Promise?) {
        // With no activity, no dialog appears and the promise stays unresolved. Otherwise the
        // promise resolves true when the dialog's callback runs.
        activity?.let { context ->
            context.showOkDialog(title, message, okButton) {
                promise?.resolve(true)
            }
        }
    }
}
