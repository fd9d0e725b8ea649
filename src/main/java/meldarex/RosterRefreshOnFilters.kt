/*
 * Reacts to a new set of applied filters by refreshing the fragment's filter icon.
 */
package meldarex

import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import roster.filter.AppliedRosterFilters

suspend fun refreshRosterOnFilters(fragment: MeldaRexFragment, filters: AppliedRosterFilters) {
    fragment.updateFilterIcon()
}
