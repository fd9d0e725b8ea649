package drataRex

import org.threeten.bp.LocalDateTime as DateTimeValue
import app.selmerio.ResultBase

/**
 * Result carrying a single DateTimeValue for whoever handles the event.
 */
class DateTimeEvent(val dateTime: DateTimeValue) : ResultBase()
