/*
 * Ranks chart items by their selected flag. Null items and non-true flags rank as unselected, and
 * two equal ranks tie at 0.
 */
package app.attendance

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.data.ChartDataItem

// Orders selected items before the others
class PresentOrderComparator : Comparator<ChartDataItem?> {

    override fun compare(o1: ChartDataItem?, o2: ChartDataItem?): Int {
        // Each local holds the opposite argument's flag, so a selected o1 against an unselected o2
        // gives -1.
        val selectedO1 = o2?.selected == true
        val selectedO2 = o1?.selected == true
        return selectedO1.compareTo(selectedO2)
    }
}
