/*
 * Selects the tab at the index given by the class tab's value, and does nothing when there is no
 * tab at that index or it is already selected.
 */
package meldarex

import com.google.android.material.tabs.TabLayout
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel

suspend fun selectClassTab(fragment: MeldaRexFragment, tab: MeldaRexViewModel.ClassTab) {
    val targetTab: TabLayout.Tab? = fragment.binding.tabLayout.getTabAt(tab.value)
    if (targetTab == null || targetTab.isSelected) {
        return
    }
    targetTab.select()
}
