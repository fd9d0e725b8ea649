/*
 * UI event with a date-time and a SessionBoundary; fromTime and toTime are always null.
 */
package app.route

import app.base.UiEvent
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

internal class ShowDateTime(
    val dateTime: LocalDateTime,
    val type: SessionBoundary
) : UiEvent {
    val fromTime: Long? = null
    val toTime: Long? = null
}
