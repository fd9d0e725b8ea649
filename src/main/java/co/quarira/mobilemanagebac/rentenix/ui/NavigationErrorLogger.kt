/*
 * Navigation result callback that logs a debug message only for failures carrying an exception,
 * ignoring the message argument.
 */
package co.quarira.mobilemanagebac.rentenix.ui

import android.util.Log

object NavigationErrorLogger : (Boolean, String, Exception?) -> Unit {
    override fun invoke(success: Boolean, message: String, exception: Exception?) {
        if (!success && exception != null) Log.d("RentenixFragment", "Error local navigation change: ${exception.message}")
    }
}
