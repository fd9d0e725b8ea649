package co.quarira.mobilemanagebac.calendar.domain

import a0.f_2
import b50.b_2
import co.quarira.mobilemanagebac.calendar.data.dto.CalendarEventItem
import app.calendar.data.FilterCategory
import datetime.DATE_SERVER_FORMAT
import app.ui2.TimeZoneParser
import x40.d_2
import x40.g_2

/**
 * Built only through the secondary constructor, so fields that are null in the item become "", 0
 * or false.
 */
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
     * Parsed lazily on first read, so a malformed startAt only throws when this property is
     * accessed.
     */
    val startAtCalendar :g_2 by lazy { localDateTimeParser.parseZoned(startAt) }

    val endAtCalendar:g_2 by lazy { localDateTimeParser.parseZoned(endAt) }

    constructor(eventItem: CalendarEventItem?, localDateTimeParser: TimeZoneParser) : this(
        endAt = eventItem?.endAt?.let {
            // All-day events end on the start plus the whole days in between, moved back one day
            if (eventItem.allDay ?: false && eventItem.endAt != null && eventItem.startAt != null) try {
                // Whole days between start and end are counted, added to the start date, and the
                // result is moved back one day before formatting.
                localDateTimeParser.parse(eventItem.startAt)
                    .let { start ->
                        start.R(
                            f_2.i(
                                d_2.e(0, FilterCategory.multiply(60, start.p(localDateTimeParser.parse(it), b_2.MINUTES)))
                                    .b / 60 / 24 / 60
                            )
                        )
                    }
                    .let { currentDate ->
                        currentDate.S(currentDate.b.U(-1L)).let { dateTime ->
                            DATE_SERVER_FORMAT.a(dateTime)
                        } ?: it
                    }
            } catch (e: Exception) {
                // Any parse or arithmetic failure keeps the raw endAt string instead of failing
                // construction.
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
     * Identity is the id alone, so two events with the same id are equal even if the other fields
     * differ; items with no id all map to 0 and collide.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CalendarEventEntity

        if (id != other.id) return false
        return true
    }

    /**
     * Hashes only id, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
