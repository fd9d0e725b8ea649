/*
 * Forwards a primary click to the adapter's listener with the holder's adapter position and the
 * bound group entity.
 */
package app.roster.observers

import android.view.View
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterAdapter
import roster.group.GroupEntity

class GroupItemPrimaryClickListener(
    private val entity: GroupEntity,
    private val holder: GroupRosterAdapter.GroupRosterViewHolder,
    private val adapter: GroupRosterAdapter,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The position is read at click time, so it reflects any moves since binding.
        adapter.listener.onPrimaryClick(holder.bindingAdapterPosition, entity)
    }
}
