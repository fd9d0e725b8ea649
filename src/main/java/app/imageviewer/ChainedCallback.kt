package app.imageviewer

import app.baseactivity.BaseActivity

/**
 * Callback that chains a user callback with the action to reset the mediaSelected flag.
 * This ensures that the flag is reset after the callback is executed.
 */
class ChainedCallback(private val callback: ((Any) -> Unit)?, private val redactor: RedactorToolbar) : (Any) -> Unit {
    override fun invoke(data: Any) {
        // The flag is reset after the callback, even when no callback is given.
        callback?.invoke(data)

        // Execute the action to reset the mediaSelected flag
        BaseActivity.MainThread.postToMainThread(ResetLoadingFlagAction(redactor))
    }
}
