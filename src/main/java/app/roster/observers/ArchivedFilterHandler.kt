/*
 * Takes the archived switch state, stores it under a fixed preference key, then asks the view
 * model to update its filters with that same state.
 */
package app.roster.observers

import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment

class ArchivedFilterHandler(
    private val fragment: GroupRosterFragment,
) : ((Boolean) -> Unit) {
    override fun invoke(isArchivedEnabled: Boolean) {
        with(fragment) {
            viewModel.preferences.putBoolean(
                "FILTER_ARCHIVED_ROSTER_GROUP",
                isArchivedEnabled,
            )
            viewModel.updateFilters(isArchivedSwitchOn = isArchivedEnabled)
        }
    }
}
