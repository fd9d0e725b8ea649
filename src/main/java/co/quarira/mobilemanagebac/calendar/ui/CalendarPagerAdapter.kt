/*
 * Supplies a ViewPager2 with pageCount calendar pages, each a new CalendarPageFragment that
 * receives its zero-based position under the "arg_page_number" argument.
 */
package co.quarira.mobilemanagebac.calendar.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CalendarPagerAdapter(
    val pageCount: Int,
    fm: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // FragmentStateAdapter calls this only when it has no fragment for the position.
        val fragment: Fragment = CalendarPageFragment()
        val bundle = Bundle()
        bundle.putInt("arg_page_number", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int = pageCount
}
