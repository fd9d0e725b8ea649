package co.quarira.mobilemanagebac.rentenix.data

import app.baseactivity.BaseActivity

internal class ValidateLocationCallback(
    private val completed: (Boolean, Exception?) -> Unit
) : (Boolean, String?, Exception?) -> Unit {
    override fun invoke(p1: Boolean, p2: String?, p3: Exception?) {
        // The completion never runs on the calling thread; it is posted to the main thread.
        BaseActivity.MainThread.postToMainThread(ValidateLocationResultRunnable(completed, p1, p3))
    }
}
