/*
 * Jumps the list to its first row, then asks the paging adapter to reload its data from the start.
 */
package meldarex

import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment

suspend fun scrollRosterToTop(fragment: MeldaRexFragment) {
    fragment.binding.recyclerView.scrollToPosition(0)
    val meldaRexAdapter = fragment.adapter
    if (meldaRexAdapter != null) {
        meldaRexAdapter.refresh()
    }
}
