package co.quarira.mobilemanagebac.calendar.data

import android.content.Context
import android.graphics.Bitmap
import android.text.format.DateFormat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import co.quarira.mobilemanagebac.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.Temporal

/**
 * One calendar event as shown on a day page (list, day grid and widget), with its colours parsed,
 * its start and end as local date-times and the day ([date]) the page shows.
 */
class CalendarEventPageEntity(
    end: LocalDateTime?,
    backgroundColor: Int,
    textColor: Int,
    borderColor: Int,
    eventName: String,
    val name: String,
    val allDay: Boolean,
    val id: Int,
    start: LocalDateTime?,
    val type: String,
    val url: String,
    date: Temporal
) {
    val startAt: LocalDateTime? = start
    val endAt: LocalDateTime? = end
    val bgColor: Int = backgroundColor
    val txtColor: Int = textColor
    val fgColor: Int = borderColor
    val groupName: String = eventName
    /**
     * LocalDate.from throws a DateTimeException if date carries no calendar date.
     */
    val currentDay: LocalDate = LocalDate.from(date)

    /** Columns the event spans in the day grid, set while laying out the grid. */
    var weight: Int? = null

    /** First and end column (of 7) of the event in the day grid, set while laying out the grid. */
    var dayViewStart: Int? = null
    var dayViewEnd: Int? = null

    /** Time text ("09:00 - 10:00"), set by [buildTime]. */
    var time: String = ""

    /** Icon of the event's type, set by [initIcon] or [loadIcon]. */
    var icon: Bitmap? = null

    val isAllDay: Boolean get() = allDay

    /**
     * The type comparison ignores case.
     */
    val isBirthday: Boolean get() = type.equals(BIRTHDAY, ignoreCase = true)

    /**
     * True for all-day events and for events that cover the whole shown day (started before it
     * and end after it).
     */
    val isEventAllDay: Boolean
        get() = allDay || (startAt != null && endAt != null &&
            startAt.toLocalDate() < currentDay && endAt.toLocalDate() > currentDay)

    fun buildTime(context: Context) {
        // This follows the device's 12- or 24-hour setting.
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        val formatter = DateTimeFormatter.ofPattern(pattern)
        // If one end is missing, only the other is shown; if both are missing, the text is empty.
        time = listOfNotNull(startAt?.format(formatter), endAt?.format(formatter)).joinToString(" - ")
    }

    fun initIcon(context: Context) {
        buildTime(context)
        loadIcon(context)
    }

    fun loadIcon(context: Context) {
        // The icon is built once; later calls keep the first tint even if the colours would now
        // differ.
        if (icon != null) return
        val res = if (type == CalendarEventViewType.ONLINE_LESSON.value) R.drawable.vector_online_lesson else R.drawable.vector_calendar
        // mutate() keeps the tint from spreading to other users of the same resource drawable.
        icon = ContextCompat.getDrawable(context, res)?.mutate()?.let { drawable ->
            DrawableCompat.setTint(drawable, if (isEventAllDay) bgColor else txtColor)
            drawable.toBitmap()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarEventPageEntity) return false
        // The border colour and the grid, time and icon fields take no part in equality.
        return id == other.id && name == other.name && startAt == other.startAt && endAt == other.endAt &&
            allDay == other.allDay && bgColor == other.bgColor && txtColor == other.txtColor &&
            groupName == other.groupName && type == other.type && url == other.url && currentDay == other.currentDay
    }

    /**
     * Hashing by id alone is consistent with equals, because equal entities share their id.
     */
    override fun hashCode(): Int = id

    override fun toString(): String = "CalendarEventPageEntity(id=$id, name=$name, startAt=$startAt, endAt=$endAt, allDay=$allDay)"

    companion object {
        private const val BIRTHDAY = "Birthday"
    }
}
