package drataRex

import app.selmerio.ResultBase
import org.threeten.bp.LocalDateTime as g_2

/**
 * Result that carries a single dateTime value.
 */
class DateTimeAction(
    val dateTime: g_2
): ResultBase()
