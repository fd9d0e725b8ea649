/*
 * Runs JavaScript in a WebView by forwarding it to ScriptWebView.WebViewHelper.evaluateScript,
 * logging the start and finish and passing the outcome to the optional callback. It owns a
 * LocalScripts bound to itself.
 */
package co.quarira.mobilemanagebac.rentenix.util

import android.content.Context
import android.util.Log
import android.webkit.WebView

import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView

class TLScriptEngine(context: Context) : JSScriptEngine {
    override var disableLogging: Boolean = true
    override var userAgentString = RentenixManager.AGENT_STRING(context)
    /**
     * LocalScripts reads disableLogging only when initTLManager builds its script, so later
     * changes to the flag still take effect.
     */
    override var scripts = LocalScripts(this)
    override var additionalScript: String? = null

    override fun execute(view: WebView?, script: String, completed: ((Boolean, String?, Exception?) -> Unit)?) {
        // Only the first LOG_SCRIPT_LENGTH (80) characters are logged, keeping long scripts and
        // embedded tokens short in logs.
        Log.d(TAG, "running JS script: ${script.take(LOG_SCRIPT_LENGTH)}")
        // With a null view, completed is never invoked.
        if (view == null) {
            Log.e(TAG, "Can't run script. WebView is null. ${script.take(LOG_SCRIPT_LENGTH)}")
        } else {
            ScriptWebView.WebViewHelper.evaluateScript(
                view,
                script,
                { success: Boolean, result: String?, exception: Exception? ->
                    Log.d(TAG, "finished JS script: ${script.take(LOG_SCRIPT_LENGTH)} - $success")
                    exception?.let { Log.e(TAG, exception.localizedMessage.orEmpty()) }
                    completed?.invoke(success, result, exception)
                }
            )
        }
    }

    companion object {
        const val TAG = "TLScriptEngine"
        const val LOG_SCRIPT_LENGTH = 80
    }
}
