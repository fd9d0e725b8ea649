/*
 * Exposes an event as a no-argument function returning the event's startAt, parsed by its
 * localDateTimeParser.
 */
package calendar

import co.quarira.mobilemanagebac.calendar.domain.CalendarEventEntity
import kotlin.jvm.internal.Lambda
import app.ui2.TimeZoneParser

class EventEndKeyProvider(private val event: CalendarEventEntity) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = event.localDateTimeParser.parseDateTime(event.startAt)
}
