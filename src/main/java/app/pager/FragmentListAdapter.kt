/*
 * Serves a prepared list of fragments to a ViewPager2 through FragmentStateAdapter: the page count
 * is the list size, and each position returns the fragment already stored there rather than a new
 * instance.
 */
package app.pager

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import java.util.ArrayList

class FragmentListAdapter(
    fragmentList: ArrayList<Fragment>,
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifeCycle) {

    private val pages: List<Fragment> = fragmentList

    override fun createFragment(position: Int): Fragment = pages[position]

    override fun getItemCount(): Int = pages.size
}
