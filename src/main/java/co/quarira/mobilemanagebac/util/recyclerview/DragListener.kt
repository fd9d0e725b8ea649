/*
 * Handles dragging tab bar items within and between RecyclerViews backed by BottomMenuAdapter.
 * Each item view carries its Int position as a tag, and the dragged view arrives as the event's
 * localState. A drop on a view inside the RecyclerView whose id equals targetParentId rebuilds
 * that adapter's list. Inside the same list the items swap; from another list the dragged item
 * replaces or appends. Both adapters are then refreshed and dragCallback receives the new list.
 */
package co.quarira.mobilemanagebac.util.recyclerview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.TabBarItem
import co.quarira.mobilemanagebac.adapter.bottom_menu.BottomMenuAdapter

class DragListener(
    val targetParentId: Int = -1,
    val dragCallback: DragCallback? = null
) : View.OnDragListener {
    private var isDropped = false
    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
                // Views tagged 0 are never highlighted.
                if ((v.parent as RecyclerView).id == targetParentId && v.tag as Int != 0) v.background =
                    ColorDrawable(Color.LTGRAY)
            }
            DragEvent.ACTION_DRAG_EXITED -> if ((v.parent as RecyclerView).id == targetParentId) v.background =
                ColorDrawable(Color.WHITE)
            DragEvent.ACTION_DROP -> {
                isDropped = true
                val viewSource = event.localState as View
                val target = v.parent as RecyclerView
                if (target.id == targetParentId) {
                    v.background = ColorDrawable(Color.WHITE)
                    val isUrlRear = isRearrange(viewSource, target)
                    // Within one list the source tag is one higher than its item index, so tag 3
                    // reads items[2]. From another list the tag is used as the index directly.
                    var position = if (isUrlRear) -1 else 0
                    val targetPosition = v.tag as Int
                    val sourceAdapter =
                        ((viewSource.parent as RecyclerView).adapter) as BottomMenuAdapter?
                    val targetItem =
                        sourceAdapter?.items?.get((viewSource.tag as Int) + position) as TabBarItem
                    val destAdapter = target.adapter as BottomMenuAdapter?
                    val destItems = destAdapter?.items?.toMutableList()
                    // The slot at targetPosition - 1 takes the dragged item. When rearranging,
                    // that slot's old item first moves to the source's slot, which makes a swap:
                    // [A,B,C] with tag 1 dropped on tag 3 gives [C,B,A].
                    if (targetPosition > 0) {
                        if (isRearrange(viewSource, target)) {
                            destItems?.get(targetPosition - 1)!!.let {
                                destItems[viewSource.tag as Int - 1] = it
                            }
                        }
                        destItems?.removeAt(targetPosition - 1)
                        destItems?.add(targetPosition - 1, targetItem)
                    } else {
                        // Only a negative target tag, dragged in from another list, appends the
                        // item; tag 0 leaves the list unchanged.
                        if (!isRearrange(viewSource, target) && targetPosition < 0) {
                            destItems?.add(targetItem)
                        }
                    }
                    destAdapter?.items = destItems as ArrayList
                    destAdapter?.notifyDataSetChanged()
                    if (!isRearrange(viewSource, target)) {
                        sourceAdapter?.run {
                            // After a drag from another list, the source adapter's selectedItems
                            // is replaced with the ids of the new destination list.
                            selectedItems = destItems?.map { it.id } as ArrayList<String>
                            notifyDataSetChanged()
                        }
                    }
                    dragCallback?.updated(destItems as ArrayList<TabBarItem>)
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // This resets the dragged view's background at the end of every drag, whether or
                // not a drop happened.
                val parent = event.localState as View
                parent.setBackgroundColor(Color.WHITE)
            }
        }
        // Returning true for every event keeps this view receiving the later events of the drag.
        return true
    }

    private fun isRearrange(viewSource: View, target: RecyclerView) =
        (viewSource.parent as RecyclerView).id == target.id
}
