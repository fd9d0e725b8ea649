/*
 * Applies the archived-only filter toggle to the roster.
 */
package ui.beldaren.observers

import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment

/**
 * Handle archived filter toggle
 */
class ArchivedFilterHandler(
    private val fragment: YearGroupRosterFragment
) : (Boolean) -> Unit {

    /**
     * The choice is stored under its preference key and set into archivedPref before the adapter
     * refresh starts; with a null adapter the refresh is skipped.
     */
    override fun invoke(isArchivedOnly: Boolean) {
        with(fragment.viewModel) {
            mbSharedPreferences.putBoolean("FILTER_ARCHIVED_ROSTER_YEAR_GROUP", isArchivedOnly)
            archivedPref.value = isArchivedOnly
            fragment.yearGroupAdapter?.refresh()
        }
    }
}
