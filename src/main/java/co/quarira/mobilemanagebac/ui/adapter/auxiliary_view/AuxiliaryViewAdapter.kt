/*
 * Connects an `AuxiliaryView`'s WebView to the activity's TL manager. It registers itself as the
 * page's message bridge and forwards load errors, proposed visits and extra script registration to
 * that manager. It also sends each message the page posts, by name, to a handler on the
 * `AuxiliaryView`. The activity may be null. Forwarding calls then do nothing through safe calls,
 * and posted messages are logged and dropped.
 */
package co.quarira.mobilemanagebac.ui.adapter.auxiliary_view

import android.webkit.JavascriptInterface
import android.webkit.WebView
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.RNModules.TLManager
import co.quarira.mobilemanagebac.ui.activities.TLActivity
import co.quarira.mobilemanagebac.ui.components.AuxiliaryView
import co.quarira.mobilemanagebac.util.TLLog
import co.quarira.mobilemanagebac.util.extension.showOkDialog
import com.facebook.react.bridge.Promise
import org.json.JSONObject

class AuxiliaryViewAdapter (
        val mAuxView: AuxiliaryView,
        mainActivity: TLActivity?) :
        AuxiliaryView.AuxiliaryAdapterInterface, TLManager.TLMsgBridgeJSReceiver {

    override val currentLocation: String
        get() = activity?.session?.webView?.url.toString()

    override var activity: TLActivity? = mainActivity

    override fun registerJSInterface(webView: WebView) {
        // Two separate bridge objects, both wrapping this adapter, are exposed under two names, so
        // the page can post through either one; `unregisterSJInterface` must remove the same two
        // names.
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
        // The auxiliary view is hidden first, and the visit is forwarded only from the completion
        // callback, so navigation starts after the view is gone.
        activity?.hideAuxiliaryView {
            activity?.tlManager?.visitProposedToLocationWithAction(location, action)
        }
    }

    override fun addAdditionalJavascript(webView: WebView, completed: () -> Unit) {
        activity?.tlManager?.registerTLWebViewJavascript(webView) {
            TLLog.d(this, "Additional TLWebView Javascript registered ($it)")
            completed()
        }
    }

    ////////////////////////////
    // JAVASCRIPT INTERACTION //
    ////////////////////////////

    @JavascriptInterface
    override fun postMessage(bridge: String, name: String, data: JSONObject) {
        if(activity != null) {
            // Names that `parse` does not recognise become a `NotHandled` message with an empty
            // map, so they end in the `else` branch below.
            val scriptMessage = TLScriptMessage.parse(name, data) ?: TLScriptMessage(TLScriptMessageName.NotHandled, hashMapOf())
            when (scriptMessage.name) {
                TLScriptMessageName.ClientInitialized ->{
                    mAuxView.clientInitialized(activity!!, scriptMessage.payload)
                }
                TLScriptMessageName.ExecuteAction ->{
                    mAuxView.handleExecuteActionWithData(activity!!, scriptMessage.payload, null)
                }

                TLScriptMessageName.Notification ->{
                    mAuxView.notificationWithData(activity!!, scriptMessage.payload, null)
                }

                TLScriptMessageName.ErrorRaised ->{
                    // Reads `data.error` from the raw message map; if that is missing or not a
                    // string, the activity's localized `unknown_error` text is logged instead.
                    val errMsg = (scriptMessage.data["data"] as? HashMap<*, *>)?.get("error") as? String ?: activity!!.getString(R.string.unknown_error)
                    TLLog.e("JavaScript error: $errMsg")
                }

                else -> {
                    TLLog.e("PostMessage: $name not handled!")
                }
            }

        }else{
            TLLog.d(this, "PostMessage: activity is null!! - Ignoring message")
        }
    }

    /**
     * Called from the WebView's JavaScript bridge thread; if the activity is null, no dialog is
     * shown and the promise is never resolved.
     */
    @JavascriptInterface
    override fun showDialog(title: String?, message: String, okButton: String, promise: Promise?) {
        activity?.showOkDialog(title, message, okButton) {
            promise?.resolve(true)
        }
    }
}
