/*
 * Applies a new set of roster filters by saving them as JSON in shared preferences, setting
 * appliedFilters and emitting a refresh.
 */
package zl

import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel
import roster.filter.AppliedRosterFilters
import app.util.extension.toJson

class UpdateFiltersLambda(
    private val viewModel: MeldaRexViewModel,
    private val filters: AppliedRosterFilters,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Filters equal to the applied ones return early, so repeating the same selection writes
        // nothing and triggers no reload.
        if (viewModel.appliedFilters.value == filters) {
            return
        }
        // The filters are saved before appliedFilters changes, so a failure here leaves the
        // in-memory filters as they were.
        viewModel.mbSharedPreferences.putString("FILTER_ARCHIVED_ROSTER_CLASS_ALL", filters.toJson())
        viewModel.appliedFilters.value = filters
        viewModel.refreshEvents.emit(Unit)
    }
}
