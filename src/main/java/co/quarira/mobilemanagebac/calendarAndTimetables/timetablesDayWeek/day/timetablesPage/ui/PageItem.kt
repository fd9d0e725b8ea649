/*
 * Models the rows of a day's timetable page. Period implements DiffItem so a diffing adapter can
 * match and compare rows, and it reports its layout resource id as its view type, which is the id
 * the page adapter inflates for it.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui

import co.quarira.mobilemanagebac.R
import diffitems.DiffItem

sealed class PageItem {

    data class Period(
        val isHomeroom: Boolean,
        val number: Int,
        val elements: List<PeriodElement>
    ) : PageItem(), DiffItem {

        val layoutId: Int = R.layout.timetables_page_period_item

        /**
         * Two periods count as the same row only when the homeroom flag, the number and the
         * element count all match, so adding or removing an element replaces the row instead of
         * updating it.
         */
        override fun isSameItemAs(other: DiffItem): Boolean {
            return other is Period
                    && isHomeroom == other.isHomeroom
                    && number == other.number
                    && elements.size == other.elements.size
        }

        /**
         * Compares the element lists through data class equality, field by field. The flag and the
         * number need no check here because isSameItemAs already required them to match.
         */
        override fun hasSameContentAs(other: DiffItem): Boolean {
            return other is Period
                    && elements == other.elements
        }

        override fun getViewType(): Int = layoutId

        data class PeriodElement(
            val backgroundColors: List<Int>,
            val borderColor: Int?,
            val timePeriod: String,
            val subjectName: String,
            val gradeName: String,
            val location: String,
            val teacher: String,
            val classId: Int?,
            val period: String,
            val upcomingInfo: UpcomingInfo?,
            val icon: String?
        ) {

            data class UpcomingInfo(
                val count: String,
                val icon: String
            )
        }
    }
}
