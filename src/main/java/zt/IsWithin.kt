package zt

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * True when this day lies within the days from [start] to [end], both included; false when either
 * bound is missing.
 */
fun LocalDate.isWithin(start: LocalDateTime?, end: LocalDateTime?): Boolean {
    if (start == null || end == null) return false
    // Only the dates are compared; the times of day on start and end are dropped.
    return !isBefore(start.toLocalDate()) && !isAfter(end.toLocalDate())
}
