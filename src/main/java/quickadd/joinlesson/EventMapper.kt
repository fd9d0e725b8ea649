/*
 * Builds a JoinEvdeRelAndSubmitCourseworkItem.Event for display from an upcoming-event entity and
 * an optional action item. The date text is either the entity's ready-made start value or a
 * start-to-end range. The time text comes from ScreenHelpers.formatTimeRange. The current time in
 * the configured time zone decides the action's outlined flag.
 */
package quickadd.joinlesson

import android.content.Context
import androidx.appcompat.app.ScreenHelpers
import app.config.TimeZoneConfigurationManager
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.ui.JoinEvdeRelAndSubmitCourseworkItem
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class EventMapper(
    val context: Context,
    val localDateTimeParser: TimeZoneParser,
    private val timeZoneConfigurationManager: TimeZoneConfigurationManager
) {

    fun toEvent(
        upcomingEntity: UpcomingEntity,
        actionItem: ActionItemResponse?
    ): JoinEvdeRelAndSubmitCourseworkItem.Event {
        // With no end time, the precomputed start display is used as is. Otherwise a range holder
        // is built from the start and end.
        val timeToDisplayHolder = if (upcomingEntity.endAtZoned == null) {
            upcomingEntity.startAtToDisplay
        } else {
            DateTimeToDisplayHolder.fromZonedDateTimeRange(
                upcomingEntity.startAtZoned,
                upcomingEntity.endAtZoned,
                context
            )
        }
        val now = ZonedDateTime.now(timeZoneConfigurationManager.getTimeZone())
        // This is true only for a "start_join" action whose start is at least 10 whole minutes
        // away. For example, from 9:00 a start of 9:15 gives 15 and is true, 9:05 gives 5 and is
        // false, and a past start gives a negative count and is false.
        val isActiveTime = actionItem?.id == "start_join" &&
            now.until(upcomingEntity.startAtZoned, ChronoUnit.MINUTES) >= 10

        return JoinEvdeRelAndSubmitCourseworkItem.Event(
            id = upcomingEntity.id,
            title = upcomingEntity.name,
            labels = upcomingEntity.labelsImmutable,
            dateTimeToDisplayHolder = timeToDisplayHolder,
            action = actionItem?.let {
                // Built only when an action item is present. Its null id, title or url become
                // empty strings.
                JoinEvdeRelAndSubmitCourseworkItem.Event.Action(
                    id = it.id.orEmpty(),
                    title = it.title.orEmpty(),
                    isOutlined = isActiveTime,
                    url = it.url.orEmpty()
                )
            },
            time = ScreenHelpers.formatTimeRange(
                upcomingEntity.startAtZoned,
                upcomingEntity.endAtZoned,
                context
            )
        )
    }
}
