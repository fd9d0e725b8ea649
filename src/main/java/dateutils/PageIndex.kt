package dateutils

import app.ui2.DateFormats
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

/**
 * The index of this day's page in the day pagers, which count one page a day from
 * [DateFormats.referenceDate] (page 0).
 */
fun LocalDate.toPageIndex(): Int = ChronoUnit.DAYS.between(DateFormats.referenceDate, this).toInt()
