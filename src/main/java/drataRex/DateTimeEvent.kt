package drataRex

import org.threeten.bp.LocalDateTime
import app.selmerio.ResultBase

/**
 * Result carrying a single LocalDateTime for whoever handles the event.
 */
class DateTimeEvent(val dateTime: LocalDateTime) : ResultBase()
