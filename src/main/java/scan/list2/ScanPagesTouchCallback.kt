/*
 * Lets the user drag scan pages in any direction to reorder them, mirroring each move into the
 * given items list; swiping is off because the swipe flags are zero. onMove keeps a pending source
 * position and swaps it with the target in items. It then tells the adapter about the move and
 * rebinds the affected range.
 */
package scan.list2

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class ScanPagesTouchCallback<T>(
    private val adapter: ScanPagesAdapter,
    private val items : MutableList<T>
) : ItemTouchHelper.Callback() {

    private var pendingFromPosition = RecyclerView.NO_POSITION

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Ensure that items can only be moved within the same type group
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }

        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        // The source is captured only when none is pending, and it stays pending while the target
        // equals it.
        if (pendingFromPosition == RecyclerView.NO_POSITION) {
            pendingFromPosition = fromPosition
        }


        if (pendingFromPosition != RecyclerView.NO_POSITION &&
            toPosition != RecyclerView.NO_POSITION &&
            pendingFromPosition != toPosition
        ) {
            // No swap happens when the target equals items.size.
            if (toPosition != items.size)
                Collections.swap(items, pendingFromPosition, toPosition)

            pendingFromPosition = RecyclerView.NO_POSITION
        }

        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // The range change below takes a count as its second argument: after moving 2 to 3 it
        // starts at 2 with count 4, so the rebinding refreshes the page numbers set in
        // onBindViewHolder.
        adapter.notifyItemMoved(from, to)
        // Positions are read again, as the move above already updated them
        adapter.notifyItemRangeChanged(
            Math.min(viewHolder.adapterPosition, target.adapterPosition),
            Math.max(viewHolder.adapterPosition, target.adapterPosition) + 1
        )
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // not needed
    }

}
