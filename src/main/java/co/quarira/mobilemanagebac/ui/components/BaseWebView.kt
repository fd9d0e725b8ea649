package co.quarira.mobilemanagebac.ui.components

import android.content.Context
import android.webkit.WebView
import co.quarira.mobilemanagebac.components.SearchWebView

/**
 * Base of the app's web views. Its companion holds the shared set-up and script helpers, which
 * are the same as those of [SearchWebView]: JavaScript and DOM storage on, full-size layout, and
 * scripts run on the main thread.
 */
open class BaseWebView(context: Context) : WebView(context) {

    companion object {
        /**
         * Each helper only forwards to SearchWebView, so a change to the shared set-up or scripts
         * belongs there and reaches both classes.
         */
        fun configureWebViewDefaults(webView: WebView) = SearchWebView.configureWebViewDefaults(webView)

        fun setWebViewLayoutParams(webView: WebView) = SearchWebView.setWebViewLayoutParams(webView)

        fun injectMsgBridgeJS(context: Context, webView: WebView, jsPath: String) =
            SearchWebView.injectMsgBridgeJS(context, webView, jsPath)

        /**
         * The spread passes params on one by one; without it SearchWebView would get a single
         * array argument.
         */
        fun runJavascript(context: Context, webView: WebView, functionName: String, vararg params: Any?) =
            SearchWebView.runJavascript(context, webView, functionName, *params)

        fun runJavascriptRaw(context: Context, webView: WebView, javascript: String) =
            SearchWebView.runJavascriptRaw(context, webView, javascript)

        /**
         * completed may be null when the caller wants no result back.
         */
        fun runJavascriptWithParams(
            webView: WebView,
            functionName: String,
            paramArray: Array<Any?>,
            completed: ((success: Boolean, result: String?, error: Exception?) -> Unit)?
        ) = SearchWebView.runJavascriptWithParams(webView, functionName, paramArray, completed)

        fun runJavascriptWithEval(
            webView: WebView,
            script: String,
            completed: ((success: Boolean, result: String?, error: Exception?) -> Unit)?
        ) = SearchWebView.runJavascriptWithEval(webView, script, completed)
    }
}
