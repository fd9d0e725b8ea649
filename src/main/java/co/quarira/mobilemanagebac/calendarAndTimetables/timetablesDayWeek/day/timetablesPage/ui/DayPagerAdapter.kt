/*
 * Supplies a ViewPager2 with one TimetablesDayPageFragment per page, passing each page its
 * zero-based index under "ARG_POSITION".
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.core.os.bundleOf
import androidx.viewpager2.adapter.FragmentStateAdapter

class DayPagerAdapter(
    private val count: Int,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment = TimetablesDayPageFragment().apply {
        arguments = bundleOf(
            "ARG_POSITION" to position
        )
    }

    /**
     * The page count is set once in the constructor, so showing a different number of days needs a
     * new adapter.
     */
    override fun getItemCount() = count
}
