/*
 * While the loading flag is true, leaving uses the all-groups path; otherwise it uses the
 * my-groups path, which ignores position.
 */
package roster.groups

import co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel

internal suspend fun GroupRosterViewModel.leaveGroup(groupId: Int, position: Int) {
    if (isLoadingState.value) performLeaveActionOnAllGroupsTab(groupId, position)
    else performLeaveActionOnMyGroupsTab(groupId)
}
