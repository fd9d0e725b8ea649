package timeformat

import android.content.Context
import android.text.format.DateFormat
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

/**
 * Time of day as the device shows it: "14:05" with the 24-hour setting on, "2:05 PM" otherwise.
 */
object TimeFormatting {

    fun formatTime(dateTime: TemporalAccessor, context: Context): String {
        // Read on every call, so a change to the device setting shows at once.
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        // The AM/PM text follows the default locale, and a value without hour and minute makes
        // formatting throw.
        return DateTimeFormatter.ofPattern(pattern).format(dateTime)
    }
}

/** This time of day as the device shows it; see [TimeFormatting.formatTime]. */
fun ZonedDateTime.toTimeString(context: Context): String = TimeFormatting.formatTime(this, context)

/** This time of day as the device shows it; see [TimeFormatting.formatTime]. */
fun TemporalAccessor.formatTime(context: Context): String = TimeFormatting.formatTime(this, context)
