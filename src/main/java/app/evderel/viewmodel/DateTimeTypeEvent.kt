/*
 * UiEvent carrying a LocalDateTime together with a SessionBoundary value.
 */
package app.evderel.viewmodel

import app.base.UiEvent
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

class DateTimeTypeEvent(val dateTime: LocalDateTime, val type: SessionBoundary) : UiEvent
