package co.quarira.mobilemanagebac.calendarAndTimetables.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.quarira.mobilemanagebac.calendar.ui.CalendarFragment
import talvodor.ui.TimetablesDayWeekFragment
import app.tabs.TabType

class CalendarAndTimetablesPagerAdapter(
    parentFragment: Fragment,
    val config: String?,
    val role: String?,
    val unionId: String?,
    val url: String?,
    val selectedDate: String?,
    val hasMultipleTabs: Boolean
) : FragmentStateAdapter(parentFragment) {

    /**
     * Position 0 is always the calendar; any other position builds a timetables fragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> CalendarFragment().apply {
            arguments = bundleOf(
                "config" to config,
                "KEY_ROLE" to role,
                "KEY_UNION_ID" to unionId,
                "url" to url
            )
        }
        else -> TimetablesDayWeekFragment().apply {
            arguments = bundleOf(
                "KEY_ROLE" to role,
                "KEY_SELECTED_DATE" to selectedDate
            )
        }
    }
    /**
     * With one tab only the calendar page is reachable; otherwise the page count equals the number
     * of TabType values, so adding a value adds a timetables page.
     */
    override fun getItemCount(): Int = if (hasMultipleTabs) {
        TabType.values().count()
    } else 1
}
