/*
 * Calls onItemClick on ACTION_UP and consumes only that event; other actions return false and
 * reach the view.
 */
package app.discussion.thread

import android.view.MotionEvent
import android.view.View

class ItemClickTouchListener(
    private val onItemClick: () -> Unit
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) onItemClick()
        return event.action == MotionEvent.ACTION_UP
    }
}
