/*
 * Callback that logs the Boolean result of registering extra web view JavaScript, then runs the
 * supplied completion.
 */
package adapter

import android.util.Log

internal class JavascriptRegisteredCallback(val onDone: () -> Unit) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        Log.d(
            "AuxiliaryViewAdapter", "Additional TLWebView Javascript registered (${
                args as Boolean
            })"
        )
        onDone()
    }
}
