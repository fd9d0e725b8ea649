/*
 * Passes the applied roster filters straight to the view model's updateFilters and adds no logic
 * of its own.
 */
package meldarex

import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel
import roster.filter.AppliedRosterFilters

fun updateRosterFilters(meldaRexViewModel: MeldaRexViewModel, appliedRosterFilters: AppliedRosterFilters) {
    meldaRexViewModel.updateFilters(appliedRosterFilters)
}
