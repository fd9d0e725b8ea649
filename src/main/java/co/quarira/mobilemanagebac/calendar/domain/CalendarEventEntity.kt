/*
 * Builds a non-null event model from a nullable CalendarEventItem. The secondary constructor
 * substitutes empty strings, zero or false for missing values and rewrites all-day end times. The
 * private primary constructor forces callers through that path. Start and end are parsed lazily
 * with the stored parser, and equality uses the id alone.
 */
package co.quarira.mobilemanagebac.calendar.domain

import org.threeten.bp.Period
import org.threeten.bp.temporal.ChronoUnit
import co.quarira.mobilemanagebac.calendar.data.dto.CalendarEventItem
import co.quarira.mobilemanagebac.util.BaseConst
import app.ui2.TimeZoneParser
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

data class CalendarEventEntity private constructor(
    val endAt:String,
    val bgColor:String,
    val txtColor:String,
    val groupId:Int,
    val groupName:String,
    val fgColor:String,
    val name:String,
    val allDay:Boolean,
    val id:Int,
    val startAt:String,
    private val category:String,
    val type:String,
    val url:String,
    val localDateTimeParser:TimeZoneParser
) {

    /**
     * Parsed on first access and then cached; the result may be null, so callers must check it.
     */
    val startAtCalendar :LocalDateTime? by lazy { localDateTimeParser.parseDateTime(startAt) }

    val endAtCalendar:LocalDateTime? by lazy { localDateTimeParser.parseDateTime(endAt) }

    /**
     * endAt keeps the raw string unless the event is all-day and both times are present.
     */
    constructor(eventItem: CalendarEventItem?, localDateTimeParser: TimeZoneParser) : this(
        endAt = eventItem?.endAt?.let {
            // All-day events end on the start plus the whole days in between, moved back one day
            if (eventItem.allDay ?: false && eventItem.endAt != null && eventItem.startAt != null) try {
                // Minutes between start and end, times 60, then divided by 60, 24 and 60, give
                // whole days, truncated. For an end 48 hours after start: 2880 minutes give 2
                // days, and start plus 2 minus 1 is the next day, the last day covered. With 47
                // hours the result is 1 day, so the end becomes the start day.
                localDateTimeParser.parseZone(eventItem.startAt)!!
                    .let { start ->
                        start.plus(
                            Period.ofDays(
                                (Duration.ofSeconds(Math.multiplyExact(60L, start.until(localDateTimeParser.parseZone(it)!!, ChronoUnit.MINUTES)))
                                    .seconds / 60 / 24 / 60).toInt()
                            )
                        )
                    }
                    .let { currentDate ->
                        currentDate.minusDays(1L).let { dateTime ->
                            BaseConst.serverDateTimeFormatter.format(dateTime)
                        } ?: it
                    }
            } catch (e: Exception) {
                // A null parse (hitting the !!) or an overflow in multiplyExact lands here and
                // keeps the raw end string.
                it
            } else it
        } ?: "",
        bgColor = eventItem?.bgColor ?: "",
        txtColor = eventItem?.txtColor ?: "",
        groupId = eventItem?.groupId ?: 0,
        groupName = eventItem?.groupName ?: "",
        fgColor = eventItem?.fgColor ?: "",
        name = eventItem?.name ?: "",
        allDay = eventItem?.allDay ?: false,
        id = eventItem?.id ?: 0,
        startAt = eventItem?.startAt ?: "",
        category = eventItem?.category ?: "",
        type = eventItem?.type ?: "",
        url = eventItem?.url ?: "",
        localDateTimeParser = localDateTimeParser

    )

    /**
     * Identity is the id only, so every entity built from a null item, which gets id 0, equals
     * every other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CalendarEventEntity

        if (id != other.id) return false
        return true
    }

    /**
     * Matches equals by hashing only the id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
