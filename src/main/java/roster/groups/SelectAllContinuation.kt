/*
 * Sets the select-all flag, then emits a bare signal on the empty-events flow.
 */
package roster.groups

import co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel

internal suspend fun GroupRosterViewModel.selectAll(selected: Boolean) {
    isAllSelected.value = selected
    emptyEvents.emit(Unit)
}
