/*
 * Builds a touch handler that opens comment writing when the finger lifts.
 */
package app.discussion.thread

import android.view.MotionEvent
import android.view.View
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks

fun TouchEventHandler(callbacks: DiscussionThreadCallbacks): (View, MotionEvent) -> Boolean = { v, event ->
    when(event.action) {
        // A move is consumed by returning true, but it does not open the editor.
        android.view.MotionEvent.ACTION_MOVE -> true
        android.view.MotionEvent.ACTION_UP -> {
            callbacks.onWriteNewCommentOrReplyClick.invoke()
            true
        }
        else -> false
    }
}
