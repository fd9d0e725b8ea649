package app.ui.components

import android.view.MotionEvent
import android.view.View

/**
 * Adapts a Kotlin lambda to View.OnTouchListener; the return value says whether the touch was
 * consumed.
 */
class FunctionTouchListener(
    private val handler: (View, MotionEvent) -> Boolean
) : View.OnTouchListener {
    // Arguments are handed to the handler as received, without null checks.
    @Suppress("UNCHECKED_CAST")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // The cast lets possibly-null platform arguments reach a handler typed as non-null.
        return (handler as (View?, MotionEvent?) -> Boolean)(view, event)
    }
}
