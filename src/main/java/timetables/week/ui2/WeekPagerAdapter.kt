/*
 * Supplies one TimetablesWeekPageFragment per page, with the count fixed at construction. Each
 * page receives the role and its own position in its arguments.
 */
package timetables.week.ui2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseViewModelFragment
import timetables.week.ui.TimetablesWeekPageFragment

class WeekPagerAdapter(private val pageCount: Int, fragment: BaseViewModelFragment<*, *>, private val role: String) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment =
        TimetablesWeekPageFragment().apply {
            arguments = bundleOf("KEY_ROLE" to role, "ARG_POSITION" to position)
        }
}
