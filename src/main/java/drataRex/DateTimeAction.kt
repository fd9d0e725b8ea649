/*
 * Result that carries one LocalDateTime value as a ResultBase subtype.
 */
package drataRex

import app.selmerio.ResultBase
import org.threeten.bp.LocalDateTime

class DateTimeAction(
    val dateTime: LocalDateTime
): ResultBase()
