/*
 * Resumes a suspended coroutine with a web view script result, read as an integer.
 */
package app.viewer.ui

import android.webkit.ValueCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ScriptResultCallback<T> internal constructor(
    private val continuation: CancellableContinuation<Int>
) : ValueCallback<String> {

    /**
     * For example, "42" resumes with 42, while "null" or "4.5" resume with 0.
     */
    override fun onReceiveValue(result: String) {
        // Non-numeric script results count as 0
        continuation.resume(result.toIntOrNull() ?: 0)
    }

}
