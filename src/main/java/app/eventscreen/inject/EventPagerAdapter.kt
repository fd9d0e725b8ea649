/*
 * Builds a two-page pager for an event screen: page 0 is an overview and page 1 is a list screen
 * that receives this adapter's event identifiers as fragment arguments.
 */
package app.eventscreen.inject

import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import discussion.eventlist.ui.QuariNiaListFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class EventPagerAdapter(
    parentFragment: Fragment,
    val unionId: String?,
    val config: String?,
    val eventId: String?,
    val eventType: String?,
    val role: String?,
    val genericEventType: String?
) : FragmentStateAdapter(parentFragment) {

    /**
     * Must stay in step with the `when` in createFragment, which maps only positions 0 and 1.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> EventOverviewFragment()
            else -> QuariNiaListFragment().apply {
                // Null constructor values are passed into the bundle as nulls under their keys.
                arguments = bundleOf(
                    "KEY_UNION_ID" to unionId,
                    "config" to config,
                    "KEY_EVENT_ID" to eventId,
                    "KEY_EVENT_TYPE" to eventType,
                    "KEY_ROLE" to role,
                    "KEY_GENERIC_EVENT_TYPE" to genericEventType,
                )
            }
        }
    }
}
