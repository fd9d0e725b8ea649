/*
 * Marks the row at the emitted position as selected and redraws it; a position with no loaded item
 * only triggers the redraw.
 */
package app.roster.observers

import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment

class RosterLoadingCollector(val fragment: GroupRosterFragment) : suspend (Int) -> Unit {

    override suspend fun invoke(position: Int) {
        fragment.adapter?.run {
            snapshot().items.getOrNull(position)?.selected = true
            notifyItemChanged(position, null)
        }
    }
}
