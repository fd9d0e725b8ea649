/*
 * Holds shared ThreeTenBP formatters for server timestamps and UI labels, plus a fixed reference
 * date and the privacy policy asset path. Each value is built on first access by lazy and then
 * reused by every caller. DateTimeFormatter is immutable, so one instance can be shared across
 * threads.
 */
package app.ui2

import app.config.LocaleHelper
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

object DateFormats {
    /**
     * XXX reads and prints an offset with a colon, such as +05:30, or Z for a zero offset.
     */
    val serverDateTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    }
    /**
     * Same layout with no offset, so input that carries an offset will not parse with it.
     */
    val serverDateTimeWithoutOffsetFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
    }
    /**
     * 'Z' is a literal letter here, so no offset is read or applied; values must already be in
     * UTC.
     */
    val isoUtcMillisFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }
    val serverDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }
    /**
     * ofPattern takes month and weekday names from the default locale.
     */
    val serverDateFormatter_MMM_DD_YYYY: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("MMM dd, yyyy")
    }
    /**
     * The no-break space U+00A0 keeps month and day together when text wraps.
     */
    val monthDayNbspFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("MMM\u00A0dd")
    }
    val minuteTimestampFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    }
    val dateFormatter_MMMM_dash_yyyy: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("MMMM - yyyy")
    }
    val monthYearAltFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("MMMM yyyy")
    }
    /**
     * h is the 1–12 clock hour with no AM/PM marker, so morning and evening times print the same.
     */
    val uiTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("h:mm")
    }
    val uiTimeAmPmFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("h:mm a")
    }
    val inviteDateHeaderFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("EEEE, MMM d")
    }
    val dateFormatterMonthYear: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("MMMM yyyy")
    }
    val uiDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("MMM d, yyyy")
    }
    val uiDateTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("MMM d, h:mm")
    }
    val uiDateMmmDdYyyy: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("MMM dd, yyyy")
    }
    val weekdayDateFormatter: DateTimeFormatter by lazy {
        // eeee is the localized day-of-week field; four letters print the full name.
        DateTimeFormatter.ofPattern("eeee, MMM dd")
    }

    val referenceDate: LocalDate = LocalDate.of(
            2006,
            1,
            1
        )
    /**
     * The saved language is read once, so a later language change does not update the cached path.
     */
    val privacyPolicyUrl
    by lazy {
        val policyUrl = if (LocaleHelper.getSavedLanguage() == "zh") {
            "file:///android_asset/zh_privacy_policy.html"
        } else {
            "file:///android_asset/en_privacy_policy.html"
        }
        policyUrl
    }

}
