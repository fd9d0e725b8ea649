package fenterio

import android.content.Context
import android.text.format.DateUtils
import org.threeten.bp.ZonedDateTime

/**
 * Formats a start-end range in the device's locale, as [DateUtils.formatDateRange] does, with the
 * times of day included when showTime is set.
 */
object DateRangeFormatter {

    /**
     * Both ends go in as epoch millis, so the text uses the device's default time zone, not the
     * zone the ZonedDateTimes carry.
     */
    fun formatRange(context: Context, start: ZonedDateTime, end: ZonedDateTime, showTime: Boolean): String =
        DateUtils.formatDateRange(
            context,
            start.toInstant().toEpochMilli(),
            end.toInstant().toEpochMilli(),
            DateUtils.FORMAT_SHOW_DATE or (if (showTime) DateUtils.FORMAT_SHOW_TIME else 0)
        )
}
