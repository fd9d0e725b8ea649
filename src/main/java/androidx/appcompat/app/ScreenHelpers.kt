/*
 * Stateless helpers shared by screens: minute rounding for default times, mapping server actions
 * to dialog rows, task-query bounds clamped to a term, and time-range text. For example,
 * minutesToNextHalfHour(47) takes 47 % 30 = 17 and returns 13. taskQueryStart and taskQueryEnd
 * read the same term, mode, now and zone, and together they give the window a task query covers.
 */
package androidx.appcompat.app

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.overview.teacherStudent.data.Term
import co.quarira.mobilemanagebac.util.extension.parseDate
import menu.repository.IconsRepository
import obvato.TaskFilter
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import android.content.Context
import timeformat.TimeFormatting

/**
 * Helpers the screens share for their action menus.
 */
object ScreenHelpers {

    /**
     * Minutes from [minute] past the hour on to the next half hour (30 at a full or half hour), so
     * that the default start of a new event or due date lies ahead of now.
     */
    @JvmStatic
    fun minutesToNextHalfHour(minute: Int): Long = (30 - minute % 30).toLong()

    /**
     * One dialog item for each action, titled by it, with its icon name resolved to the icon's URL
     * and the action itself as the item's source; no actions give an empty list.
     */
    @JvmStatic
    fun toDialogItems(actions: List<ActionItemResponse>?, iconsRepository: IconsRepository): List<DialogItemEntity<ActionItemResponse>> =
        actions.orEmpty().map { action ->
            DialogItemEntity(
                title = action.title,
                iconString = action.icon?.let(iconsRepository::resolveToken),
                source = action
            )
        }

    /**
     * Lower bound of a task query within [term]: upcoming tasks start from now, or from the term's
     * first day if that is later; completed tasks from the term's first day. Null when the term
     * has no readable start date.
     */
    @JvmStatic
    fun taskQueryStart(mode: TaskFilter, term: Term, now: ZonedDateTime, zone: ZoneId): ZonedDateTime? {
        // An unreadable start date returns null before any comparison; otherwise the start is
        // midnight of the term's first day in zone.
        val termStart = term.startsOn.parseDate()?.atStartOfDay(zone) ?: return null
        // Only UPCOMING moves the start forward, and only once now is past the term start; any
        // other mode, or a term not yet begun, keeps the term start.
        return if (mode == TaskFilter.UPCOMING && now.isAfter(termStart)) now else termStart
    }

    /**
     * Upper bound of a task query within [term]: the end of the term's last day, or now for
     * completed tasks if now comes earlier. Null when the term has no readable end date.
     */
    @JvmStatic
    fun taskQueryEnd(mode: TaskFilter, term: Term, now: ZonedDateTime, zone: ZoneId): ZonedDateTime? {
        // Midnight of the day after the last day, minus one second, gives 23:59:59 of the last day
        // in zone, so tasks due at any time that day fall inside the range.
        val termEnd = term.endsOn.parseDate()?.plusDays(1)?.atStartOfDay(zone)?.minusSeconds(1) ?: return null
        // Only COMPLETED pulls the end back to now, and only while the term is still running;
        // UPCOMING always keeps the full term end.
        return if (mode == TaskFilter.COMPLETED && now.isBefore(termEnd)) now else termEnd
    }

    /**
     * Time range of an event as "start - end" in the user's time format; only the start time
     * when there is no end.
     */
    @JvmStatic
    fun formatTimeRange(start: ZonedDateTime, end: ZonedDateTime?, context: Context): String {
        val startText = TimeFormatting.formatTime(start, context)
        // Both times go through the same formatter, so start and end follow the same 12- or
        // 24-hour setting.
        return if (end == null) startText else "$startText - ${TimeFormatting.formatTime(end, context)}"
    }
}
