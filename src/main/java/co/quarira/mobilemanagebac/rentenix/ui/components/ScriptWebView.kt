/*
 * A WebView subclass built on a MutableContextWrapper, whose companion holds the script helpers.
 * applySettings turns on JavaScript and storage. readAssetAsBase64 and injectScript load an asset
 * and add it to the page as a script tag. evaluateScript runs any script text and reports the
 * outcome through a (success, result, error) callback. injectScript uses the Base64 text of the
 * asset, so the page decodes it back instead of the Kotlin side quoting the raw script.
 */
package co.quarira.mobilemanagebac.rentenix.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.webview.bridge.JsResultCallback
import java.io.IOException

open class ScriptWebView(context: MutableContextWrapper) : WebView(context) {
    companion object WebViewHelper {

        @SuppressLint("SetJavaScriptEnabled")
        fun applySettings(webView: ScriptWebView) {
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true
            webSettings.builtInZoomControls = false
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.allowFileAccess = true
            webSettings.allowContentAccess = true
            webSettings.allowFileAccess = true
            // Pages loaded from file URLs may read local files, but they may not reach other file
            // URLs or other origins.
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
            webView.webChromeClient = WebChromeClient()

        }


        /**
         * This throws IOException if the asset cannot be opened. NO_WRAP keeps the Base64 on one
         * line, so it can sit inside the single-line JS string literal.
         */
        @Throws(IOException::class)
        fun readAssetAsBase64(context: Context, filePath: String): String {
            val `is` = context.assets.open(filePath)
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            return Base64.encodeToString(buffer, Base64.NO_WRAP)
        }

        fun injectScript(context: Context, webView: WebView, relativePath: String) {
            val path: String
            try {
                path = readAssetAsBase64(context, relativePath)
                // The Base64 alphabet has no quote or backslash, so the encoded text cannot end
                // the '%s' literal early, and atob turns it back into the script text in the page.
                val js = String.format(
                    "(" + "function()" + "{" + "" +
                            "var script = document.createElement('script'); " +
                            "script.type = 'text/javascript';" +
                            "script.innerHTML = window.atob('%s');" +
                            "document.head.appendChild(script);" +
                            "return true;" + "}" + ")()", path
                )
                // evaluateJavascript is called on the UI thread, so the call is posted to the
                // context's main looper. The script's return value is discarded.
                Handler(context.mainLooper).post { webView.evaluateJavascript(js, null) }
            } catch (e: IOException) {
                Log.e("BaseWebView", "Error injecting script file into webview: $e")
            }
        }

        fun evaluateScript(
            webView: WebView,
            script: String,
            onComplete: ((Boolean, String?, Exception?) -> Unit)?
        ) {
            try {
                // The script is placed inside a function comment and extracted again, so it needs no escaping
                webView.evaluateJavascript(
                    "var code = (function () {/*{ $script }*/}).toString().match(/[^]*\\/\\*\\{([^]*)\\}\\*\\/\\}$/)[1];\n" +
                            "try { eval(code) } catch (e) { 'JSError:' + e.message; }",
                    JsResultCallback(onComplete)
                )
            } catch (e: Exception) {
                // Only exceptions thrown by evaluateJavascript itself land here; a JS error comes
                // back as a 'JSError:' string instead, and nothing is reported when onComplete is
                // null.
                onComplete?.invoke(false, null, e)
            }
        }
    }
}
