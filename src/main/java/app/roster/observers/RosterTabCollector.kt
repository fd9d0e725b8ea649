/*
 * Selects the tab whose index equals the emitted tab's code, skipping an already selected tab to
 * avoid a reselect callback and ignoring indexes with no tab.
 */
package app.roster.observers

import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment
import co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel

class RosterTabCollector(val fragment: GroupRosterFragment) : suspend (GroupRosterViewModel.GroupTab) -> Unit {

    override suspend fun invoke(tab: GroupRosterViewModel.GroupTab) {
        fragment.binding.tabLayout.getTabAt(tab.code)?.takeIf { it.isSelected.not() }?.select()
    }
}
