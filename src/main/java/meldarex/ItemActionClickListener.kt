/*
 * Forwards a tap on a class row's action control to the adapter's listener, with the bound class
 * and the row's position read at click time.
 */
package meldarex

import android.view.View
import app.roster.classes.ClassEntity
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexAdapter

class ItemActionClickListener(
    private val adapter: MeldaRexAdapter,
    private val viewHolder: MeldaRexAdapter.ClassViewHolder,
    private val entity: ClassEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position: Int = viewHolder.getBindingAdapterPosition()
        adapter.actionListener.onItemActionClick(position, entity)
    }
}
