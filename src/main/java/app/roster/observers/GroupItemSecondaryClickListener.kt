/*
 * Puts its row into a loading state, then forwards a secondary click to the adapter's listener
 * with the holder's current adapter position and entity.
 */
package app.roster.observers

import android.view.View
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterAdapter
import roster.group.GroupEntity

class GroupItemSecondaryClickListener(
    private val entity: GroupEntity,
    private val holder: GroupRosterAdapter.GroupRosterViewHolder,
    private val adapter: GroupRosterAdapter,
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.setLoading(true)
        adapter.listener.onSecondaryClick(holder.bindingAdapterPosition, entity)
    }
}
