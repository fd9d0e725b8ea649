/*
 * Touch listener that reports true when a press starts at least 400 pixels down the view. It
 * reports false when the gesture ends or is cancelled.
 */
package app.velrira

import android.view.MotionEvent
import android.view.View

class OverlayTouchListener(val onTouched: (Boolean) -> Unit) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press higher up, such as at y=120, reports nothing, but its later UP still
                // reports false.
                if (event.y >= 400.0f) {
                    onTouched(true)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                onTouched(false)
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false
    }
}
