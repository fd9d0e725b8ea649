package meldarex

import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment

// Selects the second tab when the flag is set, the first one otherwise.
suspend fun switchRosterTab(fragment: MeldaRexFragment, visible: Boolean) {
    if (visible) {
        val tabLayout = fragment.binding.tabLayout
        // Selecting with true also scrolls the tab strip to that tab.
        tabLayout.selectTab(fragment.binding.tabLayout.getTabAt(1), true)
    } else {
        val tabLayout = fragment.binding.tabLayout
        tabLayout.selectTab(fragment.binding.tabLayout.getTabAt(0), true)
    }
    // Empty state and filter icon depend on the selected tab, so they follow the switch.
    fragment.updateEmptyState()
    fragment.updateFilterIcon()
}
