/*
 * Feeds a ViewPager2 with one or two AllaLioPageFragment pages that share the same ids and filter
 * and differ only in section kind.
 */
package app.tabs2

import androidx.fragment.app.Fragment
import component.AllaLioPageFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import filter.SectionKind

class UpcomingCompletedPagerAdapter(
    parentFragment: Fragment,
    private val showUpcoming: Boolean,
    private val primaryId: String,
    private val secondaryId: String,
    private val filter: String
) : FragmentStateAdapter(parentFragment) {
    override fun getItemCount(): Int {
        return if (showUpcoming) 2 else 1
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 maps to UPCOMING and position 1 to COMPLETED, and getItemCount keeps
        // positions within these two.
        val sectionKind = if (position == 0) SectionKind.UPCOMING else SectionKind.COMPLETED
        return AllaLioPageFragment.newInstance(sectionKind, primaryId, secondaryId, filter)
    }
}
