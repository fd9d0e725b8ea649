/*
 * Enumerates the calendar's display modes, each tied to a drawable icon.
 */
package app.calendar.data

import co.quarira.mobilemanagebac.R

enum class CalendarViewMode(val iconResId: Int) {
    DAY(R.drawable.ic_calendar_box), LIST(R.drawable.ic_list)
}
