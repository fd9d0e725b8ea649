/*
 * Gives ViewPager2 pageCount TimetablesWeekFragment pages, hosted on the given fragment's child
 * fragment manager and lifecycle.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import timetables.week.ui2.TimetablesWeekFragment

class TimetablesWeekPagerAdapter(
    fragment: Fragment,
    val pageCount: Int,
    val role: String
) : FragmentStateAdapter(fragment) {

    /**
     * Every page gets the same role and its own position, so page 2 receives ARG_POSITION 2.
     */
    override fun createFragment(position: Int): Fragment {
        return TimetablesWeekFragment().apply {
            arguments = bundleOf(
                "KEY_ROLE" to role,
                "ARG_POSITION" to position
            )
        }
    }

    override fun getItemCount(): Int = pageCount
}
