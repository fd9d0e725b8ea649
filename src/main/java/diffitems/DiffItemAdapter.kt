/*
 * Base RecyclerView ListAdapter that hands identity checks, content comparison and view-type
 * choice to the DiffItem items themselves.
 */
package diffitems

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.quarira.mobilemanagebac.chat.chat.ui.items.ChangePayload

abstract class DiffItemAdapter<VH : RecyclerView.ViewHolder> :
    ListAdapter<DiffItem, VH>(ItemDiffCallback()) {

    /**
     * Declared final, so every subclass takes its view type from the item at that position.
     */
    final override fun getItemViewType(position: Int): Int {
        return getItem(position).getViewType()
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<DiffItem>() {
        override fun areItemsTheSame(
            oldItem: DiffItem,
            newItem: DiffItem
        ): Boolean {
            // Identity check. DiffUtil compares contents only for pairs that pass this check.
            return oldItem.isSameItemAs(newItem)
        }

        override fun areContentsTheSame(
            oldItem: DiffItem,
            newItem: DiffItem
        ): Boolean {
            return oldItem.hasSameContentAs(newItem)
        }

        /**
         * Each pair whose contents differ gets a ChangePayload built from both items. The result
         * is never null, so binding code receives a payload for every change.
         */
        override fun getChangePayload(oldItem: DiffItem, newItem: DiffItem): Any? {
            return ChangePayload(oldItem, newItem)
        }
    }
}
