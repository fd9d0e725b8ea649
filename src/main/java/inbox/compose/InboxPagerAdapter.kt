/*
 * Feeds a fixed list of fragments to a ViewPager2, so the page count is the list size and each
 * position maps to the fragment at that index.
 */
package inbox.compose

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class InboxPagerAdapter(
    private val fragments: List<Fragment>,
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifeCycle) {

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance; a position outside the list throws
        // IndexOutOfBoundsException.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

}
