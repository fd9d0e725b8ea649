/*
 * Creates the fragment for each page of an event screen pager, in the order of the given page
 * list. The overview page gets no arguments, while the manage and discussion pages receive the
 * event identifiers as arguments. Item ids equal positions, and containsItem accepts exactly those
 * ids.
 */
package co.quarira.mobilemanagebac.eventScreen.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.quarira.mobilemanagebac.discussion.quariNiaList.ui.QuariNiaListFragment
import co.quarira.mobilemanagebac.taskResources.listScreen.ui.TaskResourceListFragment
import pages.EventScreenPage

class EventPagerAdapter(
    parentFragment: Fragment,
    private val unionId: String?,
    private val config: String?,
    private val eventId: String?,
    private val eventType: String?,
    private val role: String?,
    private val genericEventType: String?,
    private val pages: List<EventScreenPage>
) : FragmentStateAdapter(parentFragment) {

    /**
     * With three pages, only ids 0, 1 and 2 count as present, matching getItemId, so fragments
     * with any other id are not kept.
     */
    override fun containsItem(itemId: Long) = itemId in 0..<itemCount

    /**
     * The page kind at this position picks the fragment, and nullable identifiers are passed on as
     * they are.
     */
    override fun createFragment(position: Int) = when (pages[position]) {
        EventScreenPage.OVERVIEW -> EventOverviewFragment()
        EventScreenPage.MANAGE -> TaskResourceListFragment().apply {
            arguments = bundleOf(
                "KEY_UNION_ID" to unionId,
                "KEY_EVENT_ID" to eventId
            )
        }
        EventScreenPage.DISCUSSION -> QuariNiaListFragment().apply {
            arguments = bundleOf(
                "KEY_UNION_ID" to unionId,
                "config" to config,
                "KEY_EVENT_ID" to eventId,
                "KEY_EVENT_TYPE" to eventType,
                "KEY_ROLE" to role,
                "KEY_GENERIC_EVENT_TYPE" to genericEventType
            )
        }
    }

    override fun getItemCount() = pages.size

    override fun getItemId(position: Int) = position.toLong()
}
