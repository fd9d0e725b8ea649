/*
 * Shares one click listener between a class row and a multi-select "show all" control, picking the
 * branch by kind. The three untyped arguments are cast separately in each branch, so callers must
 * pass the types that branch expects or the click throws ClassCastException.
 */
package meldarex

import android.view.View
import app.roster.classes.ClassEntity
import app.ui.binding.CalendarFilterItemBinding
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexAdapter
import co.quarira.mobilemanagebac.ui.multiselect.MultiSelectFragment

class FilterClickListener(
    private val owner: Any,
    private val parent: Any,
    private val payload: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind 0 handles a class item click; any other kind handles the "show all" filter
        when (kind) {
            0 -> {
                val viewHolder: MeldaRexAdapter.ClassViewHolder = owner as MeldaRexAdapter.ClassViewHolder
                val adapter: MeldaRexAdapter = parent as MeldaRexAdapter
                val item: ClassEntity = payload as ClassEntity
                // The row shows progress before the listener is called, and nothing here hides it
                // again.
                viewHolder.setProgressVisible(true)
                // The position is read at click time because rows can move after binding, and it
                // can be RecyclerView.NO_POSITION.
                val position: Int = viewHolder.getBindingAdapterPosition()
                adapter.actionListener.onItemClick(position, item)
            }

            else -> {
                val fragment: MultiSelectFragment<*, *> = owner as MultiSelectFragment<*, *>
                val groups: ArrayList<*> = parent as ArrayList<*>
                val filterBinding: CalendarFilterItemBinding =
                    payload as CalendarFilterItemBinding
                fragment.toggleAllItems(groups, filterBinding.tvShowAll, true)
            }
        }
    }
}
