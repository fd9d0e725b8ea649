/*
 * Gives ViewPager2 a fixed number of TimetablesDayPageFragment pages, pageCount in all, and tells
 * each page its index through the ARG_POSITION argument.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TimetablesDayPagerAdapter(
    val pageCount: Int,
    childFragmentManager: FragmentManager,
    lifeCycle: Lifecycle
) : FragmentStateAdapter(childFragmentManager, lifeCycle) {

    /**
     * FragmentStateAdapter calls this for each page as needed. The index is passed in arguments so
     * that it survives fragment recreation.
     */
    override fun createFragment(position: Int): Fragment {
        return TimetablesDayPageFragment().apply {
            arguments = bundleOf(
                "ARG_POSITION" to position
            )
        }
    }

    override fun getItemCount(): Int = pageCount
}
