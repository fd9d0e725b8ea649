/*
 * Smooth scroller that aligns its target with the top of the list, whichever direction it scrolls
 * from.
 */
package chat.emoji

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class TopSnapSmoothScroller(
    context: Context?,
) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference() = SNAP_TO_START
}
