/*
 * Helpers for threeten dates: a day offset from the calendar start, null-tolerant parsing of
 * server strings, an inclusive day-range check and a list of midnights.
 */
package co.quarira.mobilemanagebac.util.extension

import co.quarira.mobilemanagebac.util.BaseConst
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.temporal.ChronoUnit

/**
 * Negative for days before BaseConst.CALENDAR_START_DATE; that start day gives 0.
 */
fun LocalDate.getDayDifferenceFromStartDate() = BaseConst.CALENDAR_START_DATE.until(this, ChronoUnit.DAYS).toInt()

/**
 * A null receiver makes parse throw NullPointerException, so null text and unparseable text both
 * give null.
 */
fun String?.parseDateTime(): LocalDateTime? {
    return try {
        LocalDateTime.parse(this, BaseConst.serverDateTimeFormatter)
    } catch (e: DateTimeParseException) {
        null
    } catch (e: NullPointerException) {
        null
    }
}

fun String?.parseDate(): LocalDate? {
    return try {
        LocalDate.parse(this, BaseConst.serverDateFormatter)
    } catch (e: DateTimeParseException) {
        null
    } catch (e: NullPointerException) {
        null
    }
}

/**
 * Compares whole days. It is true when both bounds are set and this day lies between them
 * inclusive, or when it equals the start day even with no end. A null receiver is true whenever
 * both bounds are set.
 */
fun LocalDate?.isInRange(startRange: LocalDateTime?, endRange: LocalDateTime?): Boolean {
    return startRange != null
        && endRange != null
        && this?.isBefore(startRange.toLocalDate()) != true
        && this?.isAfter(endRange.toLocalDate()) != true
        || startRange != null
        && this?.isEqual(startRange.toLocalDate()) == true
}

/**
 * Both ends are included: an end two days later gives three midnights, and an earlier end gives an
 * empty list.
 */
fun LocalDate.iterateUntil(endDate: LocalDate): ArrayList<LocalDateTime> {
    val array = ArrayList<LocalDateTime>()
    val diff = until(endDate, ChronoUnit.DAYS).toInt()

    for (dayOffset in 0..diff) {
        array.add(
            plusDays(dayOffset.toLong()).atStartOfDay()
        )
    }

    return array
}
