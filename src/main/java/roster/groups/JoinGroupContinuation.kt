package roster.groups

import co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel

internal suspend fun GroupRosterViewModel.joinGroup(groupId: Int, position: Int) {
    // The loading flag is read before the request so a change can be detected afterwards.
    val oldLoading = isLoadingState.value
    val result = groupsRepository.join(groupId, "groups")
    // Only publish the result if the state did not change while the request was running
    if (oldLoading == isLoadingState.value) groupJoinResults.emit(position to result.data)
}
