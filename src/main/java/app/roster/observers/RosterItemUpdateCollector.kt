/*
 * Applies a per-row update from a (position, group) pair: the row takes the group's actions when a
 * group is given, loses its selection, and is redrawn.
 */
package app.roster.observers

import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment
import roster.group.GroupEntity

class RosterItemUpdateCollector(val fragment: GroupRosterFragment) : suspend (Pair<Int, GroupEntity?>) -> Unit {

    override suspend fun invoke(rosterStateData: Pair<Int, GroupEntity?>) {
        fragment.adapter?.run {
            val (position, union) = rosterStateData

            snapshot().items.getOrNull(position)?.apply {
                // A null group keeps the old actions but still clears selected, so (3, null) only
                // deselects row 3.
                if (union != null) {
                    actions = union.actions
                }
                selected = false
            }
            notifyItemChanged(position, null)
        }
    }
}
