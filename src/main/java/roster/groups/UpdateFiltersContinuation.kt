/*
 * Stores the archived-filter flag, then emits a bare signal on the empty-events flow.
 */
package roster.groups

import co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel

internal suspend fun GroupRosterViewModel.updateFilters(enabled: Boolean) {
    showArchived.value = enabled
    emptyEvents.emit(Unit)
}
