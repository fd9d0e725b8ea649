package app.baseactivity

import android.os.Handler

/**
 * Runs the action about 50 ms after the keyboard has hidden.
 */
internal suspend fun BaseActivity.awaitKeyboardHiddenThenRun(delay: Long, action: () -> Unit) {
    awaitViewVisible(delay) {
        BaseActivity.runOnMainThread {
            // Short extra delay so the layout settles after the keyboard is gone
            Handler().postDelayed({
                action()
            }, 50L)
        }
    }
}
