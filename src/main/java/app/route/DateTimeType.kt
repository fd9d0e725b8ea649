package app.route

import app.base.UiEvent
import org.threeten.bp.LocalDateTime as g_2
import zoom.SessionBoundary

/**
 * Same fields as ShowDateTime but without the from/to bounds.
 */
internal class DateTimeType(
    val dateTime: g_2,
    val type: SessionBoundary
) : UiEvent
