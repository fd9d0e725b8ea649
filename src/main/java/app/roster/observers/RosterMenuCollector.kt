/*
 * Shows the more-menu only when the result's data is a non-empty list, counting null data as zero
 * items, then refreshes the empty state.
 */
package app.roster.observers

import app.util.extension.setVisible
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment

class RosterMenuCollector(val fragment: GroupRosterFragment) : suspend (GeneralResult<*>) -> Unit {

    override suspend fun invoke(result: GeneralResult<*>) {
        fragment.binding.flMenuMore.setVisible((result.data as List<*>?)?.size ?: 0 > 0)
        GroupRosterFragment.updateEmptyState(fragment)
    }
}
