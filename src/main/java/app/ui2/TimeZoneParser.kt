package app.ui2

import app.config.TimeZoneConfigurationManager

class TimeZoneParser(private val timeZoneConfigurationManager: TimeZoneConfigurationManager) {

    fun parseZone(dateString: String?): x40.t_2? {
        // Null or empty input yields null without touching the formatter.
        return if (dateString.isNullOrEmpty()) {
            null
        } else {
            try {
                val timeZone = timeZoneConfigurationManager.getTimeZone()
                // Parses in the configured zone and re-expresses the result in that same zone; any
                // parse failure becomes null.
                DateFormats.getServerDateTimeFormatter()
                    .g(timeZone)
                    .d(dateString, x40.t_2.e)
                    .J(timeZone)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Same parse as parseZone, returning only the local date-time part.
     */
    fun parseDateTime(dateString: String?): x40.g_2? {
        val formatter = DateFormats.getServerDateTimeFormatter()
        return if (dateString.isNullOrEmpty()) {
            null
        } else {
            try {
                val timeZone = timeZoneConfigurationManager.getTimeZone()
                formatter
                    .g(timeZone)
                    .d(dateString, x40.t_2.e)
                    .J(timeZone)
                    .b
            } catch (e: Exception) {
                null
            }
        }
    }
}
