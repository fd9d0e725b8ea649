/*
 * Lets a user drag scan items up, down, left or right to reorder them, while swiping is turned
 * off. Each move swaps the two positions in the backing list, then tells the adapter that the item
 * moved and that the rows around those positions changed.
 */
package scan.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

internal class ReorderCallback<T>(
    private val adapter: ScanAdapter,
    private val items: List<T>,
) : ItemTouchHelper.Callback() {
    private var dragFrom: Int = -1

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT

        // No swipe directions
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false refuses a drop on a row of another view type and leaves the list
        // unchanged.
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }
        val from: Int = viewHolder.adapterPosition
        val to: Int = target.adapterPosition

        // dragFrom holds the start position only until the swap below resets it, so a drag from 2
        // over 3 and then over 4 first swaps 2 with 3, then 3 with 4.
        if (this.dragFrom == -1) {
            this.dragFrom = from
        }
        val dragFrom: Int = this.dragFrom
        if (dragFrom != -1 && to != -1 && dragFrom != to) {
            // Items are not swapped when dragging onto the list size
            if (dragFrom >= 0) {
                if (to != items.size) {
                    Collections.swap(items, dragFrom, to)
                }
            }
            this.dragFrom = -1
        }

        adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        adapter.notifyItemRangeChanged(
            min(viewHolder.adapterPosition, target.adapterPosition),
            max(viewHolder.adapterPosition, target.adapterPosition) + 1,
        )
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) { Unit }
}
