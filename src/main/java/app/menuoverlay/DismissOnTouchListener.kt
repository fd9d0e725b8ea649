/*
 * Dismisses the overlay's dialog, if one exists, when a touch is released.
 */
package app.menuoverlay

import android.view.MotionEvent
import android.view.View

internal class DismissOnTouchListener(
    private val menuOverlay: MenuOverlay
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // 1 is MotionEvent.ACTION_UP
        if (event.action == 1) {
            menuOverlay.dialog?.dismiss()
        }
        // Returns false so the view still receives the event.
        return false
    }
}
