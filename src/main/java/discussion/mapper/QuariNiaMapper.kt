/*
 * Turns one QuariNiaResponse into the QuariNia display model. It fills defaults for absent counts,
 * flags and text, and converts both raw times into display holders using the given context.
 */
package discussion.mapper

import android.content.Context
import app.discussion.model.QuariNia
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.discussion.data.response.QuariNiaResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

/**
 * Maps an event with discussions from the generic events list. Missing numbers become 0, a missing
 * name or url empty, and a time that does not parse gives a null date holder.
 */
fun QuariNiaResponse.toQuariNiaModel(
    context: Context,
    localDateTimeParser: TimeZoneParser
): QuariNia {
    // gid, groupName, groupType, type, groupId, category and actions pass through as they are,
    // nulls included. labels stays null when the response has none, and a label without a style
    // gets three null colours.
    return QuariNia(
        id = id ?: 0,
        gid = gid,
        name = name.orEmpty(),
        groupName = groupName,
        repliesCount = repliesCount ?: 0,
        groupType = groupType,
        type = type,
        endAt = endAt?.let {
            // Both dates take the same two steps: parseZone turns the text into a zoned time, and
            // only a parsed value reaches fromZonedDateTime.
            localDateTimeParser.parseZone(it)?.let { DateTimeToDisplayHolder.fromZonedDateTime(it, context) }
        },
        startAt = startAt?.let {
            localDateTimeParser.parseZone(it)?.let { DateTimeToDisplayHolder.fromZonedDateTime(it, context) }
        },
        url = url.orEmpty(),
        labels = labels?.map { label ->
            LabelItemEntity(
                icon = label.icon,
                title = label.title,
                progress = label.progress,
                color = label.style?.backgroundColor,
                textColor = label.style?.textColor,
                borderColor = label.style?.borderColor
            )
        },
        groupId = groupId,
        discussionsCount = discussionsCount ?: 0,
        allDay = allDay ?: false,
        category = category,
        actions = actions
    )
}
