package app.route

import app.base.UiEvent
import x40.g_2
import zoom.SessionBoundary

/**
 * Carries a date-time and which session boundary it belongs to.
 */
internal class ShowDateTime(
    val dateTime: g_2,
    val type: SessionBoundary
) : UiEvent {
    /**
     * Both bounds are always null; nothing in this class assigns them.
     */
    val fromTime: Long? = null
    val toTime: Long? = null
}
