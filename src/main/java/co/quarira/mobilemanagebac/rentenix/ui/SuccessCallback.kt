/*
 * Adapts a three-argument result callback to a Boolean one: it logs the success flag, then passes
 * the fixed constructor value regardless of outcome.
 */
package co.quarira.mobilemanagebac.rentenix.ui

import android.util.Log

class SuccessCallback(
    private val value: Boolean,
    private val callback: (Boolean) -> Unit
) : (Boolean, String, Exception?) -> Unit {
    override fun invoke(success: Boolean, message: String, exception: Exception?) {
        Log.d("RentenixFragment", "success: $success")
        callback.invoke(value)
    }
}
