/*
 * UiEvent with the same payload as DateTimeTypeEvent, but a separate type.
 */
package app.evderel.viewmodel

import app.base.UiEvent
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

class UpdateDateTimeTypeEvent(val dateTime: LocalDateTime, val type: SessionBoundary) : UiEvent
