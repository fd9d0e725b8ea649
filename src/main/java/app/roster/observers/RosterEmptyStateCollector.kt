/*
 * Refreshes the fragment's empty state, then shows the empty block only when the emitted flag is
 * true and removes it with GONE otherwise.
 */
package app.roster.observers

import android.view.View
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment

class RosterEmptyStateCollector(val fragment: GroupRosterFragment) : suspend (Boolean) -> Unit {

    override suspend fun invoke(empty: Boolean) {
        GroupRosterFragment.updateEmptyState(fragment)
        fragment.binding.emptyBlockView.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
