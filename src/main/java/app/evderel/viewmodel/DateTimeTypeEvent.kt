package app.evderel.viewmodel

import app.base.UiEvent
import x40.g_2
import zoom.SessionBoundary

/**
 * Pairs a date-time with whether it is a start or end boundary.
 */
class DateTimeTypeEvent(val dateTime: g_2, val type: SessionBoundary) : UiEvent
