/*
 * Reposts the validation script's success and error onto the main thread via
 * ValidateLocationResultRunnable, so the completion runs there; the result text is dropped.
 */
package co.quarira.mobilemanagebac.rentenix.data

import app.baseactivity.BaseActivity

internal class ValidateLocationCallback(
    private val completed: (Boolean, Exception?) -> Unit
) : (Boolean, String?, Exception?) -> Unit {
    override fun invoke(success: Boolean, result: String?, error: Exception?) {
        BaseActivity.MainThread.postToMainThread(ValidateLocationResultRunnable(completed, success, error))
    }
}
