package app.evderel.viewmodel

import app.base.UiEvent
import x40.g_2
import zoom.SessionBoundary

/**
 * Same payload as DateTimeTypeEvent, but used for a separate update request.
 */
class UpdateDateTimeTypeEvent(val dateTime: g_2, val type: SessionBoundary) : UiEvent
