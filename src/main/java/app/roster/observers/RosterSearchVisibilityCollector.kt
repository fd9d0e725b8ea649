/*
 * Shows the search field when the flag is true and removes it from layout with GONE when false.
 */
package app.roster.observers

import android.view.View
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment

class RosterSearchVisibilityCollector(val fragment: GroupRosterFragment) : suspend (Boolean) -> Unit {

    override suspend fun invoke(searchVisible: Boolean) {
        fragment.binding.etSearchField.visibility = if (searchVisible) View.VISIBLE else View.GONE
    }
}
