/*
 * UI event pairing a LocalDateTime with the SessionBoundary it refers to.
 */
package app.route

import app.base.UiEvent
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

internal class DateTimeType(
    val dateTime: LocalDateTime,
    val type: SessionBoundary
) : UiEvent
