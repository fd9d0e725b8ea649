/*
 * Parses server date strings with DateFormats.serverDateTimeFormatter and expresses the result in
 * the zone from TimeZoneConfigurationManager. Null, empty or unparsable input gives null.
 */
package app.ui2

import app.config.TimeZoneConfigurationManager
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

class TimeZoneParser(private val timeZoneConfigurationManager: TimeZoneConfigurationManager) {

    fun parseZone(dateString: String?): ZonedDateTime? {
        return if (dateString.isNullOrEmpty()) {
            null
        } else {
            try {
                val timeZone = timeZoneConfigurationManager.getTimeZone()
                // withZone supplies the configured zone when the text carries none.
                // withZoneSameInstant then moves the parsed moment into that zone, keeping the
                // instant.
                DateFormats.serverDateTimeFormatter
                    .withZone(timeZone)
                    .parse(dateString, ZonedDateTime.FROM)
                    .withZoneSameInstant(timeZone)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun parseDateTime(dateString: String?): LocalDateTime? {
        val formatter = DateFormats.serverDateTimeFormatter
        return if (dateString.isNullOrEmpty()) {
            null
        } else {
            try {
                // Drops the zone after conversion, so the result is the local time as seen in the
                // configured zone.
                val timeZone = timeZoneConfigurationManager.getTimeZone()
                formatter
                    .withZone(timeZone)
                    .parse(dateString, ZonedDateTime.FROM)
                    .withZoneSameInstant(timeZone)
                    .toLocalDateTime()
            } catch (e: Exception) {
                null
            }
        }
    }
}
