/*
 * Responds to an event by refreshing the fragment's filter icon.
 */
package meldarex

import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment

suspend fun refreshRosterOnEvent(fragment: MeldaRexFragment, visible: Boolean) {
    fragment.updateFilterIcon()
}
