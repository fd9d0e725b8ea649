/*
 * Central constants: lazily built threeten formatters for server and UI date strings, calendar
 * bounds, and string keys and numeric values used elsewhere.
 */
package co.quarira.mobilemanagebac.util

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

object BaseConst {
    private const val SERVER_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    private const val SERVER_DATE_PATTERN = "yyyy-MM-dd"
    private const val UI_TIME_PATTERN = "h:mm"
    private const val UI_DATE_TIME_PATTERN = "MMM d, h:mm"

    const val BASE_URL = "base_url"

    /**
     * Each formatter is created on first access and then reused; threeten formatters are
     * immutable, so one instance can be shared across threads.
     */
    val serverDateTimeFormatter by lazy { DateTimeFormatter.ofPattern(SERVER_DATE_TIME_PATTERN) }
    val serverDateFormatter by lazy { DateTimeFormatter.ofPattern(SERVER_DATE_PATTERN) }
    /**
     * The h field counts hours 1 to 12 with no am/pm marker, so 14:07 prints as 2:07.
     */
    val uiTimeFormatter by lazy { DateTimeFormatter.ofPattern(UI_TIME_PATTERN) }
    val uiDateTimeFormatter by lazy { DateTimeFormatter.ofPattern(UI_DATE_TIME_PATTERN) }

    const val CALENDAR_GAP_MONTH = 2L
    const val CALENDAR_EVENT_ALPHA = 71
    val CALENDAR_START_DATE: LocalDate = LocalDate.of(2006, 1, 1)

    const val LOGOUT_ACTION = "logout_action"
    const val MENU_ENABLED = 0xFF
    const val MENU_DISABLED = 0x82
    const val NOTIFICATIONS_ENABLED = "notifications_enabled"
}
