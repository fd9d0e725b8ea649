/*
 * ViewPager2 adapter with one page per TabType value, handing its constructor values straight to
 * the fragment factories.
 */
package app.tabs

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import co.quarira.mobilemanagebac.calendar.ui.CalendarFragment
import talvodor.ui.TimetablesDayWeekFragment

internal class TabPagerAdapter(
    parentFragment: Fragment,
    private val config: String,
    private val role: String,
    private val unionId: String,

    private val url: String,
    private val selectedDate: String

) : FragmentStateAdapter(parentFragment) {
    override fun getItemCount() = TabType.values().size

    /**
     * The position equal to CALENDAR's code gets CalendarFragment with config, role, unionId and
     * url; every other position, including any added TabType, gets the timetable fragment with
     * role and selectedDate.
     */
    override fun createFragment(position: Int) =
        if (position == TabType.CALENDAR.code) {
            CalendarFragment.newInstance(config, role, unionId, url)
        } else {
            TimetablesDayWeekFragment.create(role,selectedDate)
        }
}
