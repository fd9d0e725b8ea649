package app.editor

import android.webkit.ValueCallback

/**
 * Logs each script result, then passes it to the handler.
 */
class EvalResultCallback(
    private val resultHandler: (String) -> Unit
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        h50.a_2.a.a("RTE Command Result: $value")
        // A null result throws here before the handler runs.
        resultHandler(value!!)
    }
}
