package app.webview.bridge

import android.webkit.ValueCallback

class JsResultCallback(
    val callback: ((Boolean, String?, Exception?) -> Unit)?
) : ValueCallback<String> {

    /**
     * Results arrive JSON-encoded, so a string result keeps its surrounding quotes.
     */
    override fun onReceiveValue(result: String) {
        // A quoted result starting with JSError: reports a script failure
        if (result.startsWith("\"JSError:")) {
            // Strips the quote and marker so the exception message holds only the script's error
            // text.
            callback?.invoke(false, null, Exception(result.removePrefix("\"JSError:").removeSuffix("\"")))
        } else {
            callback?.invoke(true, result, null)
        }
    }
}
