/*
 * Supports drag-to-reorder in a RecyclerView. attachTo installs this callback through an
 * ItemTouchHelper, and getMovementFlags allows dragging in all four directions with swiping off.
 * Each onMove swaps the two positions in the backing list and then notifies the adapter so the
 * rows move on screen. dragFrom and dragTo hold the source position until a different target
 * arrives, and both go back to -1 after each swap.
 */
package co.quarira.mobilemanagebac.ui.activities.scan.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

class ItemTouchCallback<T>(
    var adapter: ListAdapter<*, *>,
    var list: List<T>
) : ItemTouchHelper.Callback() {
    /**
     * Swipe flags are 0 in getMovementFlags, so swiping is never enabled and there is nothing to
     * handle here.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    var dragFrom = -1
    var dragTo = -1

    fun attachTo(recyclerView: RecyclerView) {
        ItemTouchHelper(this).also { it.attachToRecyclerView(recyclerView) }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {


        // Rows of different view types cannot be dropped on each other, and returning false leaves
        // both rows in place.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false
        }

        val oldPosInList: Int = viewHolder.getAdapterPosition()
        val newPosInList: Int = target.getAdapterPosition()

        if (dragFrom == -1) {
            dragFrom = oldPosInList
        }
        dragTo = newPosInList

        // Example: dragging row 2 down one slot calls onMove(2, 3), which swaps list items 2 and 3
        // and resets both fields. The next step then starts from the row's new position.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            reallyMoved(dragFrom, dragTo)
            dragFrom = -1
            dragTo = -1
        }

        adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        // Rebinds from the lower of the two positions onward so that position-based content, such
        // as row numbers, is refreshed.
        adapter.notifyItemRangeChanged(
            minOf(viewHolder.adapterPosition, target.adapterPosition),
            maxOf(viewHolder.adapterPosition, target.adapterPosition) + 1)

        return true
    }

    private fun reallyMoved(from: Int, to: Int) {
        // No swap happens when the target equals list.size.
        // The rows are still shown as moved in that case.
        if(to!=list.size){
            Collections.swap(list, from, to)
        }
    }


    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)


}
