/*
 * Adapts a Kotlin touch lambda to View.OnTouchListener and returns the lambda's result unchanged
 * as the consumed flag.
 */
package app.discussion.thread

import android.view.MotionEvent
import android.view.View

class TouchListenerAdapter(
    private val handler: (View, MotionEvent) -> Boolean
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return handler(v, event)
    }
}
