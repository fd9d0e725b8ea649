/*
 * Marks the roster entity at a position as flagged and redraws that row, while a position outside
 * the loaded snapshot only triggers the redraw.
 */
package meldarex

import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment

suspend fun highlightRosterItem(fragment: MeldaRexFragment, position: Int) {
    val meldaRexAdapter = fragment.adapter
    if (meldaRexAdapter != null) {
        val classEntity = meldaRexAdapter.snapshot().items.getOrNull(position)
        if (classEntity != null) {
            classEntity.flagged = true
        }
        meldaRexAdapter.notifyItemChanged(position, null)
    }
}
