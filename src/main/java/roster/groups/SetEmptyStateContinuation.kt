/*
 * Copies the empty flag into the menu flag and works out the searching flag from it.
 */
package roster.groups

import co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel

internal suspend fun GroupRosterViewModel.setEmptyState(empty: Boolean) {
    isMenuOpen.value = empty
    // False only when the query is null or blank and the list is empty.
    isSearching.value = !(searchQuery.value.isNullOrBlank() && empty)
    processFirstEmptyStateOnMyGroups(empty)
}
