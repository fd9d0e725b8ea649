package co.quarira.mobilemanagebac.activities

import android.os.Handler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Runnable to wait for keyboard hidden  */
internal class TLKeyboardHiddenRunnable(
    private val activity: TLActivity,
    private val maxWaitTimeMillis: Long,
    private val executeBlock: () -> Unit
) : Runnable {

    /** Waits for the keyboard to hide, then runs the block if the session is ready */
    override fun run() {
        // The wait runs off the main thread so the keyboard wait does not block the UI.
        GlobalScope.launch {
            activity.waitOnKeyboardHide(maxWaitTimeMillis) {
                activity.postOnMainThread {
                    // The extra 50 ms delay lets the layout settle after the keyboard hides, and
                    // the block is skipped if the session is no longer ready by then.
                    Handler().postDelayed({
                        if (activity.tlManager?.sessionReady == true) executeBlock()
                    }, 50)
                }
            }
        }
    }
}
