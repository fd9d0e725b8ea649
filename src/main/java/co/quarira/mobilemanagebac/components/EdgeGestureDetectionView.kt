/*
 * LinearLayout that catches touches starting within touch slop of its left or right edge. Once
 * such a touch moves horizontally past the slop, it sends that event and every later one to
 * EdgeGestureCallback together with the starting point, and its children no longer receive them.
 * onMeasure must run first because it sets the slop and the edge bounds. Forwarding stays on until
 * clearGestureForwarding is called.
 */
package co.quarira.mobilemanagebac.components

import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout

class EdgeGestureDetectionView : LinearLayout {

    interface EdgeGestureCallback {
        fun onEdgeGestureForwardEvent(edgeStart: PointF, ev: MotionEvent)
    }

    /**
     * This field and the two edge bounds are filled by onMeasure, and the bounds are in the view's
     * own x coordinates.
     */
    private var touchSlop = -1
    private var leftMargin = -1
    private var rightMargin = -1
    private var startedOnEdge = false
    private var forwardActive = false
    private var isLandscape = false
    private var initialTouch = PointF()

    /**
     * With no callback, touches pass straight to the children.
     */
    private var gestureCallback: EdgeGestureCallback? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setOnGestureCallback(callback: EdgeGestureCallback?) {
        gestureCallback = callback
    }

    /**
     * The only place that ends forwarding; the owner must call it once the forwarded gesture is
     * done.
     */
    fun clearGestureForwarding() {
        startedOnEdge = false
        forwardActive = false
    }

    private fun getHorizontalValue(point: PointF) = point.x

    private fun getVerticalValue(point: PointF) = point.y

    /**
     * Requires a callback to be set, since it dereferences it with !!.
     */
    fun startGestureForwarding(ev: MotionEvent) {
        forwardActive = true
        gestureCallback!!.onEdgeGestureForwardEvent(initialTouch, ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isEnabled && gestureCallback != null) {
            // In case forwarding has started, trivially forward everything.
            if (forwardActive) {
                gestureCallback!!.onEdgeGestureForwardEvent(initialTouch, ev)
                return true
            }
            val currentTouch = PointF(ev.x, ev.y)
            // Each new touch-down forgets the previous edge state.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                startedOnEdge = false
            }
            // An edge down-event is consumed and remembered. For example, at width 1080 and slop
            // 24, a down at x 10 or x 1070 counts as an edge touch, while x 500 does not.
            if (ev.action == MotionEvent.ACTION_DOWN && (getHorizontalValue(currentTouch) < leftMargin || getHorizontalValue(currentTouch) > rightMargin)) {
                startedOnEdge = true
                initialTouch.set(ev.x, ev.y)
                return true
            } else if (ev.action == MotionEvent.ACTION_MOVE && startedOnEdge) {
                // Distances are measured from the edge touch-down, not from the previous move.
                val deltaX = Math.abs(getHorizontalValue(currentTouch) - getHorizontalValue(initialTouch))
                val deltaY = Math.abs(getVerticalValue(currentTouch) - getVerticalValue(initialTouch))
                // A mostly vertical move past the slop gives up the edge gesture; a horizontal
                // move past the slop starts forwarding. Moving from (10, 0) to (40, 5) gives
                // deltaX 30 > 24, so it forwards.
                if (deltaY > deltaX && deltaY > touchSlop) {
                    // Scrolls on the vertical sides may happen, but should have only little impact on the horizontal swipe, otherwise passthrough in order to let the web-view handle the event.
                    startedOnEdge = false
                } else if (deltaX > touchSlop) {
                    startGestureForwarding(ev)
                    return true
                }
            }
        }
        // Disabled views, missing callbacks and non-edge touches go to the normal dispatch.
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val viewConfig = ViewConfiguration.get(context)
        touchSlop = viewConfig.scaledTouchSlop
        leftMargin = touchSlop
        // Bounds come from the measured width, so the right edge follows width changes and
        // rotation.
        rightMargin = MeasureSpec.getSize(widthMeasureSpec) - touchSlop
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
