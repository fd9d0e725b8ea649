package swipe

import android.content.Context
import android.view.ViewConfiguration

/**
 * Records the touch-down point and reports a swipe direction through listener, scaled by
 * touchSlop.
 */
class SwipeDetector(context: Context, private val listener: (SwipeDirection) -> Unit) {

    private var downX = 0f
    private var downY = 0f

    private var swiping = false

    // Minimum movement in pixels before a touch counts as a swipe
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

}
