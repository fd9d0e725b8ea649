package co.quarira.mobilemanagebac.rentenix.util

import android.webkit.WebView

/**
 * Runs named scripts from LocalScripts inside a WebView.
 */
interface JSScriptEngine {
    var scripts: LocalScripts
    var disableLogging: Boolean
    val userAgentString: String
    /** A page's own script, kept on top of [scripts]. */
    var additionalScript: String?

    /**
     * Executes a Javascript script on the specified webview
     * @param webView WebView on which script should be run
     * @param scriptName name of script to execute
     * @param completionHandler Callback on completion of the operation
     */
    fun execute(
        webView: WebView?, scriptName: String,
        completionHandler: ((Boolean, String?, Exception?) -> Unit)?
    )
}
