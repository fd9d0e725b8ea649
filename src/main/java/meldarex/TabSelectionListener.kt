/*
 * Turns a tab selection into view model updates: tab id 0 or 1 sets the select-all flag, and then
 * each selection reports the tab's position.
 */
package meldarex

import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import co.quarira.mobilemanagebac.roster.classes.viewModel.OnTabSelectionChanged
import zl.SelectAllLambda
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    private val fragment: MeldaRexFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab?.id) {
            0 -> fragment.viewModel.dispatch(SelectAllLambda(fragment.viewModel, false))
            1 -> fragment.viewModel.dispatch(SelectAllLambda(fragment.viewModel, true))
        }
        // A null tab is reported as position 0, and ids other than 0 and 1 skip the flag but still
        // report their position.
        fragment.viewModel.dispatch(OnTabSelectionChanged(fragment.viewModel, tab?.position ?: 0))
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
