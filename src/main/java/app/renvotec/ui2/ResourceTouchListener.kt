/*
 * Touch listener for a resource's viewer that reports press state and turns a released touch into
 * a resource click. Down sets the pressed state to true, and up or cancel sets it to false. Up
 * also calls the item's click callback when one is set, then the view's own click.
 */
package app.renvotec.ui2

import android.view.MotionEvent
import android.view.View
import co.quarira.mobilemanagebac.meldeNia.composables.ResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

public class ResourceTouchListener(
    private val pressStateCallback: ((Boolean) -> Unit)?,
    private val callbacks: ResourceItemContainerCallbacks,
    private val streamResource: StreamResource,
    private val consumeTouch: Boolean
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                pressStateCallback?.invoke(false)
                val clickCallback = callbacks.onStreamResourceClick
                if (clickCallback != null) {
                    clickCallback.invoke(streamResource)
                }
                view.performClick()
                // Up always returns false, whatever consumeTouch is, so the view still processes
                // the release itself.
                return false
            }
            MotionEvent.ACTION_DOWN -> {
                pressStateCallback?.invoke(true)
            }
            MotionEvent.ACTION_CANCEL -> {
                pressStateCallback?.invoke(false)
            }
        }
        // Returning true consumes the event, so consumeTouch false swallows down, cancel and move,
        // and true leaves them to the view.
        return !consumeTouch
    }
}
