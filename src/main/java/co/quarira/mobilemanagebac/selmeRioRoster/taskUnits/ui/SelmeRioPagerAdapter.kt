/*
 * Serves a caller-supplied list of fragments to ViewPager2, with one page per entry in list order.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class SelmeRioPagerAdapter(
    fragmentList: List<Fragment>,
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifeCycle) {

    private val fragments = fragmentList

    /**
     * Returns the prebuilt instance; positions stay in range because the page count equals the
     * list size.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
