/*
 * Adds drag-to-reorder, with swipe turned off, to a RecyclerView: onMove applies each step of a
 * drag to the backing list and notifies the adapter. dragFrom and dragTo carry state between
 * onMove calls and fall back to -1 after each applied move.
 */
package co.quarira.mobilemanagebac.ui.scan.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class ItemTouchCallback<T>(
    var adapter: ListAdapter<*, *>,
    var list: List<T>
) : ItemTouchHelper.Callback() {

    /**
     * -1 means no drag start is pending; it is set on the first onMove and cleared once a move is
     * applied.
     */
    var dragFrom = -1
    var dragTo = -1

    fun attachTo(recyclerView: RecyclerView) {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Items of different view types never trade places, and returning false rejects the drop.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false
        }

        val from = viewHolder.getAdapterPosition()
        val to = target.getAdapterPosition()

        if (dragFrom == -1) {
            dragFrom = from
        }
        dragTo = to

        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            reallyMoved(dragFrom, dragTo)
            dragTo = -1
            dragFrom = -1
        }

        // The range runs from the lower position to the higher one plus one, so the item number
        // labels are rebound.
        adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        adapter.notifyItemRangeChanged(
            viewHolder.adapterPosition.coerceAtMost(target.adapterPosition),
            viewHolder.adapterPosition.coerceAtLeast(target.adapterPosition) + 1
        )


        return true
    }

    private fun reallyMoved(from: Int, to: Int) {
        // A move that targets index list.size is not applied to the list,
        // though the adapter is still notified.
        if (to != list.size)
            Collections.swap(list, from, to)
    }

    /**
     * Disable swipe-on.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Dragging is allowed on both axes, so an item can move sideways as well as up and down.
        val dragFlags = ItemTouchHelper.UP or
                ItemTouchHelper.DOWN or
                ItemTouchHelper.LEFT or
                ItemTouchHelper.RIGHT
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
