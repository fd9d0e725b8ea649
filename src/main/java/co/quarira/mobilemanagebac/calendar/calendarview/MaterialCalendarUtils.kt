/*
 * Builds a map from ARGB color int to the calendar days marked with that color.
 */
package co.quarira.mobilemanagebac.calendar.calendarview

import org.threeten.bp.LocalDate

object MaterialCalendarUtils {

    // Groups the marked days by their parsed background color.
    fun convertToMarksMap(events: List<CalendarViewMarksEntity>): HashMap<Int, MutableList<CalendarDay>> {
        val hashMap: HashMap<Int, MutableList<CalendarDay>> = HashMap()

        events.forEach {
            // Keeps only the date of dateTime; a day marked twice in one color appears twice in
            // that list.
            val day = CalendarDay.from(LocalDate.of(it.dateTime.year, it.dateTime.month, it.dateTime.dayOfMonth))
            val color = it.color.parseColor()
            if (!hashMap.containsKey(color)) hashMap[color] = arrayListOf()
            hashMap[color]?.add(day)
        }
        return hashMap
    }

}
