/*
 * Turns a parsed upcoming-items response into UpcomingEntity objects: the list function hands each
 * item to the per-item function, which rejects incomplete items and builds the rest.
 */
package co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto

import android.content.Context

import androidx.activity.ListUtils

import co.quarira.mobilemanagebac.calendar.data.CalendarEventViewType
import app.ui2.TimeZoneParser

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

/**
 * A null items list gives an empty list, and null items or items rejected below are skipped, so
 * three items with one lacking an id yield two entities.
 */
fun UpcomingResponse.toUpcomingEntities(localDateTimeParser: TimeZoneParser, context: Context): List<UpcomingEntity> = items?.mapNotNull { item -> item?.toUpcomingEntity(localDateTimeParser, context) } ?: emptyList()

fun UpcomingResponse.Item.toUpcomingEntity(localDateTimeParser: TimeZoneParser, context: Context): UpcomingEntity? {
    val zonedDateTime = localDateTimeParser.parseZone(startAt)
    // An item is dropped when its start time fails to parse or when type, name or id is null,
    // while a type string matching no CalendarEventViewType only leaves the view type null.
    return if (zonedDateTime == null || type == null || name == null || id == null) null else UpcomingEntity(
        groupName,
        fgColor,
        zonedDateTime,
        DateTimeToDisplayHolder.fromZonedDateTime(zonedDateTime, context),
        localDateTimeParser.parseZone(endAt),
        CalendarEventViewType.values().firstOrNull { viewType -> viewType.value == type },
        url,
        dropboxId,
        onlineAssessmentId,
        ListUtils.toList(labels),
        bgColor,
        groupId,
        name!!,
        allDay ?: false,
        id!!,
        category,
        actions?.mapTo(ArrayList()) { allaLioResponse -> ActionItemResponse(allaLioResponse?.id, allaLioResponse?.title, allaLioResponse?.url) },
        grades?.assessed
    )
}
