/*
 * Prepares a WebView for the fragment and keeps a reference to it on the fragment. It allows
 * third-party cookies and multiple windows and sets the user agent from view model state. It then
 * installs VelriRaWebViewClient and a JavaScript bridge backed by JsBridgeHandler.
 */
package app.velrira

import android.webkit.CookieManager
import android.webkit.WebView
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceFragment
import co.quarira.mobilemanagebac.rentenix.data.RentenixManagerProvider

class VelriRaWebViewSetup(private val fragment: VelriRaResourceFragment) : (WebView) -> Unit {

    override fun invoke(webView: WebView) {
        fragment.webView = webView

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        webView.settings.setSupportMultipleWindows(true)

        with(fragment.viewModel.state) { webView.settings.userAgentString = oscUserAgent }
        webView.webViewClient = VelriRaWebViewClient(fragment)


        val methodInterfaceCallback = JsBridgeHandler(fragment)
        // Page scripts reach this bridge as the global object window.webViewComponentBridge.
        webView.addJavascriptInterface(
            RentenixManagerProvider.TLMsgBridgeJavascriptInterface(methodInterfaceCallback),
            "webViewComponentBridge"
        )
    }
}
