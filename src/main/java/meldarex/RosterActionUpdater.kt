/*
 * Updates one loaded roster row in place: it copies the new actions onto the entity at the given
 * position, clears its flag and asks the adapter to redraw that row.
 */
package meldarex

import app.roster.classes.ClassEntity
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment

suspend fun updateRosterAction(fragment: MeldaRexFragment, pair: Pair<Int, ClassEntity?>) {
    val meldaRexAdapter = fragment.adapter
    if (meldaRexAdapter != null) {
        val position = pair.first
        // getOrNull returns null for a position outside the current snapshot, for example position
        // 5 when 3 items are loaded, so the copy and the flag reset are skipped.
        val classEntity = meldaRexAdapter.snapshot().items.getOrNull(position)
        val updatedEntity = pair.second
        if (updatedEntity != null && classEntity != null) {
            classEntity.actions = updatedEntity.actions
        }
        if (classEntity != null) {
            classEntity.flagged = false
        }
        // The redraw is requested even when no entity was found at that position.
        meldaRexAdapter.notifyItemChanged(position, null)
    }
}
