/*
 * Handles tab selection. A tab with id 0 or 1 sets select-all to false or true, and any other id
 * leaves it unchanged. Every selection then reports the tab position to the view model. Unselect
 * and reselect do nothing.
 */
package app.roster.observers

import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment
import com.google.android.material.tabs.TabLayout

class GroupRosterTabListener(
    private val fragment: GroupRosterFragment,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val id = tab?.id
        with(fragment) {
            when (id) {
                0 -> {
                    viewModel.selectAll(false)
                }

                1 -> {
                    viewModel.selectAll(true)
                }
            }
            // A null tab is reported as position 0.
            val index = tab?.position ?: 0
            viewModel.tabSelectionChanged(index)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
