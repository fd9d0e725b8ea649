package talnovio.ui

import androidx.compose.runtime.Composable
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.overview.teacherStudent.data.dto.AcademicYear
import org.threeten.bp.LocalDate
import termfilter.StickyHeaderContent

/**
 * Sticky header of one academic year in the term filter: "September 2023 - June 2024", a single
 * month when both ends fall in the same one, or whichever end is known.
 */
@Composable
fun AcademicYearRow(year: AcademicYear) {
    val startDate = year.startsOn?.let { formatMonthYear(it) } ?: ""
    val endDate = year.endsOn?.let { formatMonthYear(it) } ?: ""
    // Equal ends cover both the same month and both ends unknown; the latter gives an empty title.
    val title = when {
        startDate == endDate -> startDate
        startDate.isEmpty() -> endDate
        endDate.isEmpty() -> startDate
        else -> "$startDate - $endDate"
    }
    StickyHeaderContent(title)
}

/**
 * Throws if the date is not in the server date format.
 */
private fun formatMonthYear(date: String): String =
    LocalDate.parse(date, DateFormats.serverDateFormatter).format(DateFormats.dateFormatterMonthYear)
