/*
 * Consumes ACTION_UP by running onTap and returning true; every other action returns false and is
 * left unconsumed.
 */
package app.ui.components

import android.view.MotionEvent
import android.view.View

class TouchUpCallback(
    private val onTap: () -> Unit,
) : (View, MotionEvent) -> Boolean {
    override fun invoke(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                onTap()
                true
            }
            else -> false
        }
    }
}
