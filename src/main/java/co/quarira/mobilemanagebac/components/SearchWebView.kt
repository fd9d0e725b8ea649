/*
 * Creates and configures a JavaScript-enabled WebView subclass, and provides static helpers that
 * run script in any WebView. createWebView wraps the context, applies the default settings and
 * full-size layout params, then returns the view. Asset scripts are read, Base64-encoded and
 * appended to the page head as a script element. Function calls are built from Gson-serialized
 * arguments and loaded as javascript: URLs on the main looper. The eval helpers report a result or
 * a JSError-prefixed failure through a callback.
 */
package co.quarira.mobilemanagebac.components

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Handler
import android.util.Base64
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import co.quarira.mobilemanagebac.util.TLLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.net.URI
import java.net.URL

class SearchWebView(context: Context) : WebView(context) {
    companion object{
        /**
         * The single %s takes Base64 text that atob decodes inside the page, so quotes or newlines
         * in the source cannot break the single-quoted literal.
         */
        private const val scriptInjectionFormat = "(function(){var script = document.createElement('script'); script.type = 'text/javascript';" +
                "script.innerHTML = window.atob('%s');" +
                "document.head.appendChild(script);" +
                "return true;})()"

        fun createWebView(context: Context): SearchWebView {
            // The wrapper allows the view's base context to be replaced later through
            // setBaseContext.
            val context2 = MutableContextWrapper(context)
            val webView: WebView = SearchWebView(context2)
            configureWebViewDefaults(webView)
            setWebViewLayoutParams(webView)
            // The cast holds because the instance was constructed as SearchWebView just above.
            return webView as SearchWebView
        }

        fun encodeUrl(originalUrl: String): String? =
            try {
                val url = URL(originalUrl)
                URI(url.protocol, url.userInfo, url.host, url.port, url.path, url.query, url.ref).toURL().toString()
            }
            catch (ex:Exception) {
                null
            }

        @Throws(IOException::class)
        fun getContentFromAssetFile(context: Context, filePath: String): String {
            val stream = context.assets.open(filePath)
            val buffer = ByteArray(stream.available())
            stream.read(buffer)
            stream.close()
            // NO_WRAP keeps the output on one line, which the single-quoted string in the
            // injection template requires.
            return Base64.encodeToString(buffer, Base64.NO_WRAP)
        }

        fun injectMsgBridgeJS(context: Context, webView: WebView, jsPath: String) {
            try {
                // Only an IOException is caught; a failed asset read is logged and nothing is sent
                // to the page.
                val js = java.lang.String.format(scriptInjectionFormat, getContentFromAssetFile(context, jsPath))
                runJavascriptRaw(context, webView, js)
            } catch (e: IOException) {
                TLLog.e("Error injecting script file into webview: $e")
            }
        }

        fun runJavascript(context: Context, webView: WebView, functionName: String, vararg params: Any?) {
            val jsonArgs = mutableListOf<String>()
            val builder = GsonBuilder()
            val gson = builder.disableHtmlEscaping().create()
            for (param in params) {
                // Each argument becomes a JSON literal and HTML escaping is off, so "<" stays
                // literal; runJavascript(c, w, "f", "a", 1) loads "javascript: f(\"a\",1);".
                val jsonArg = gson.toJson(param)
                jsonArgs.add(jsonArg)
            }
            val exec = String.format("javascript: %s(%s);", functionName, jsonArgs.joinToString(","))
            // Posted because WebView calls belong on the UI thread; the method returns at once and
            // yields no result.
            runOnMainThread(context, Runnable { webView.loadUrl(exec) })
        }

        fun runJavascriptRaw(context: Context, webView: WebView, javascript: String) {
            runOnMainThread(context, Runnable { webView.loadUrl("javascript:$javascript") })
        }

        fun runOnMainThread(context: Context, runnable: Runnable) {
            // post queues the runnable even when the caller is already on the main thread.
            Handler(context.mainLooper).post(runnable)
        }

        fun configureWebViewDefaults(webView: WebView) {
            val settings = webView.settings
            // JavaScript and DOM storage are needed by the injected scripts, while file-URL pages
            // get neither file nor universal access.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.builtInZoomControls = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.allowFileAccess = true
            settings.allowContentAccess = true
            settings.allowFileAccess = true
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            webView.webChromeClient = WebChromeClient()
        }

        fun setWebViewLayoutParams(webView: WebView) {
            webView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        fun runJavascriptWithParams(webView: WebView, functionName: String, paramArray: Array<Any?>,completed: ((success:Boolean, result: String?, error: Exception?) -> Unit)? ) {
            val gson = Gson()
            var params = ""
            for (p in paramArray.indices)
                // Every argument is followed by a comma, so ["x", 2] gives f("x",2,), a trailing
                // comma JavaScript accepts in calls.
                params += "${gson.toJson(paramArray[p])},"

            runJavascriptWithEval(webView, "$functionName($params)") { success, result, error ->
                if (success && result != null) {
                    completed?.invoke(true, result, null)
                } else // failed!
                    completed?.invoke(false, null, error)
            }
        }

        fun runJavascriptWithEval(webView: WebView, script: String, completed: ((success:Boolean, result: String?, error: Exception?) -> Unit)? ) {
            try {
                // The script is placed in a function comment and extracted from its source text before eval
                val wrappedScript =
                    "var code = (function () {/*{ $script }*/}).toString().match(/[^]*\\/\\*\\{([^]*)\\}\\*\\/\\}$/)[1];\n" +
                            "try { eval(code) } catch (e) { 'JSError:' + e.message; }"

                // The callback gets the JSON-encoded last value; a caught error yields the string
                // 'JSError:msg', which arrives quoted, so the prefix and closing quote are
                // stripped to form the message.
                webView.evaluateJavascript(wrappedScript) {
                    if (it.startsWith("\"JSError:"))
                        completed?.invoke(false, null, Exception(it.removePrefix("\"JSError:").removeSuffix("\"")))
                    else
                        completed?.invoke(true, it, null)
                }
            }
            catch (e:Exception)
            {
                // Exceptions thrown synchronously by evaluateJavascript are sent through the same
                // callback.
                completed?.invoke(false, null, e)
            }
        }
    }
}
