/*
 * Forwards a delete click on one roster row to the adapter's listener, passing only the group
 * entity bound at creation.
 */
package app.roster.observers

import android.view.View
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterAdapter
import roster.group.GroupEntity

class GroupItemDeleteClickListener(
    private val entity: GroupEntity,
    private val holder: GroupRosterAdapter.GroupRosterViewHolder,
    private val adapter: GroupRosterAdapter,
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.bindingAdapterPosition
        adapter.listener.onDeleteClick(entity)
    }
}
