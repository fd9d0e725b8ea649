/*
 * Converts an event resource response into the app's Event model. It parses start and end times
 * with the given time-zone parser and builds display text from them. It also derives an assessment
 * status from grades and a button label from actions. Other fields are copied across, with a null
 * name becoming an empty string.
 */
package event.mapping

import android.content.Context

import androidx.activity.ListUtils

import app.events.model.AssessmentStatus
import app.events.model.ButtonLabel

import co.quarira.mobilemanagebac.data.entity.Event
import co.quarira.mobilemanagebac.meldeNia.data.response.EventResourceResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

import app.ui2.TimeZoneParser

object EventMapper {

    fun toEvent(
        model: EventResourceResponse,
        localDateTimeParser: TimeZoneParser, context: Context
    ): Event {

        val update_start_at = localDateTimeParser.parseZone(model.startAt)
        val update_end_at = localDateTimeParser.parseZone(model.endAt)
        // The display holder exists only when the start time parses; a missing start leaves it
        // null.
        val dtDisplay = update_start_at?.let { DateTimeToDisplayHolder.fromZonedDateTime(it,context) }


        fun getDateDisplay(): String? {
            // The duration text needs a start. With no end it is the start alone; otherwise it is
            // "start - end" in month, day and time form.
            val start = update_start_at ?: return null
            val startText = DateTimeToDisplayHolder.fromZonedDateTime(start, context).monthAndDayAndTime
            val end = update_end_at ?: return startText
            return "$startText - ${DateTimeToDisplayHolder.fromZonedDateTime(end, context).monthAndDayAndTime}"
        }
        // A null grades object or a null assessed flag leaves the status null rather than
        // NOT_ASSESSED.
        val assessment: AssessmentStatus? = model.grades?.assessed?.let {
            if (it) AssessmentStatus.ASSESSED else AssessmentStatus.NOT_ASSESSED
        }
        // The first matching action type decides the button shown for the event
        val buttonLabel: ButtonLabel? = when {
            // The checks run in fixed precedence: submit_dropbox wins over open, which wins over
            // gradebook, wherever each action sits in the list.
            model.actions?.firstOrNull { it.id == "submit_dropbox" } != null -> ButtonLabel.SUBMIT
            model.actions?.firstOrNull { it.id == "open" } != null -> ButtonLabel.OPEN
            model.actions?.firstOrNull { it.id == "gradebook" } != null -> ButtonLabel.GRADE_BOOK
            else -> null
        }
        return Event(
            id = model.id,
            name = model.name ?: "",
            dateTimeToDisplayHolder = dtDisplay,
            duration = getDateDisplay(),
            groupName = model.groupName,
            groupType = model.groupType,
            type = model.type,
            url = model.url,
            fgColor = model.fgcolor,
            bgColor = model.bgcolor,
            groupId = model.groupId,
            allDay = model.allDay,
            category = model.category,
            actions = model.actions,
            dropboxId = model.dropboxId,
            labelList = ListUtils.toList(model.labels),
            action = buttonLabel,
            assessedState = assessment
        )
    }
}
