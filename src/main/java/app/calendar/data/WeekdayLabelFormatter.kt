/*
 * Supplies weekday header labels, choosing short names in landscape and narrow names otherwise.
 */
package app.calendar.data

import androidx.fragment.app.FragmentActivity
import app.util.extension.isLandscapeContext
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.calendarview.format.WeekDayFormatter
import org.threeten.bp.DayOfWeek

class WeekdayLabelFormatter(val activity: FragmentActivity) : WeekDayFormatter {

    override fun format(day: DayOfWeek?): CharSequence {
        // Checked on each call, so labels follow the current orientation.
        val isLandscape = activity.isLandscapeContext()
        // DayOfWeek.value runs from 1 for Monday to 7 for Sunday; a null day falls to the else
        // branch and shows the short Monday label in either orientation.
        return activity.getString(when (day?.value) {
            1 -> if (isLandscape) R.string.monday_short else R.string.monday_narrow
            2 -> if (isLandscape) R.string.tuesday_short else R.string.tuesday_narrow
            3 -> if (isLandscape) R.string.wednesday_short else R.string.wednesday_narrow
            4 -> if (isLandscape) R.string.thursday_short else R.string.thursday_narrow
            5 -> if (isLandscape) R.string.friday_short else R.string.friday_narrow
            6 -> if (isLandscape) R.string.saturday_short else R.string.saturday_narrow
            7 -> if (isLandscape) R.string.sunday_short else R.string.sunday_narrow
            else -> R.string.monday_short
        })
    }
}
