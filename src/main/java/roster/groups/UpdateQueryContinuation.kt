/*
 * Stores the search query only; unlike the filter update, no event is emitted.
 */
package roster.groups

import co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel

internal suspend fun GroupRosterViewModel.updateQuery(query: String) {
    searchQuery.value = query
}
