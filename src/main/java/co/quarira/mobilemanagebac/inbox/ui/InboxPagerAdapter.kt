/*
 * Serves a caller-built list of fragments as ViewPager2 pages, one page per entry, in list order.
 */
package co.quarira.mobilemanagebac.inbox.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class InboxPagerAdapter(
    fragmentList: List<Fragment>,
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle
): FragmentStateAdapter(fragmentManager, lifeCycle) {

    private val fragments = fragmentList

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * The page count is the list size, so an empty list gives a pager with no pages.
     */
    override fun getItemCount(): Int {
        return fragments.size
    }
}
