package dates

import app.config.TimeZoneConfigurationManager
import app.ui2.DateFormats
import org.threeten.bp.LocalDateTime

/**
 * Formats a date-time picked on the form as the server's date-time text, with the offset of the
 * school's time zone.
 */
fun dateTimeValueFormat(dateTime: LocalDateTime, timeZoneManager: TimeZoneConfigurationManager): String =
    DateFormats.serverDateTimeFormatter.format(dateTime.atZone(timeZoneManager.getTimeZone()))
