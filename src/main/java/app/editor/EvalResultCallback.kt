/*
 * Logs each WebView script result, then passes it on to a string handler.
 */
package app.editor

import android.webkit.ValueCallback
import timber.log.Timber

class EvalResultCallback(
    private val resultHandler: (String) -> Unit
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        Timber.d("RTE Command Result: $value")
        // A null value throws here before the handler runs.
        resultHandler(value!!)
    }
}
