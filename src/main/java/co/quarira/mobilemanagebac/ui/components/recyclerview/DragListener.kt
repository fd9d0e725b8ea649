/*
 * Handles drag-and-drop between item views of BottomMenuAdapter-backed RecyclerViews, either
 * reordering one list or copying an item from another list into it. The listener is attached to
 * item views. Each view's tag holds its position, and the drag's local state is the dragged item
 * view. Only views whose RecyclerView id equals targetParentId react to enter, exit and drop. A
 * drop edits a copy of the target adapter's items, installs that copy, refreshes the adapters and
 * reports the new list through dragCallback.
 */
package co.quarira.mobilemanagebac.ui.components.recyclerview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.TabBarItem
import co.quarira.mobilemanagebac.ui.adapter.bottom_menu.BottomMenuAdapter

class DragListener(
    val targetParentId: Int = -1,
    val dragCallback: DragCallback? = null,
) : View.OnDragListener {
    private var isDropped = false

    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
                // Each listened view must sit directly in a RecyclerView and carry an Int tag, or
                // these casts throw.
                val targetParent = v.parent as RecyclerView
                if (targetParent.id == targetParentId) {
                    val itemIndex = v.tag as Int
                    // The view tagged 0 is never highlighted, though exit and drop still reset it
                    // to white.
                    if (itemIndex != 0) v.background = ColorDrawable(Color.LTGRAY)
                }
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                val targetParent = v.parent as RecyclerView
                if (targetParent.id == targetParentId) {
                    v.background = ColorDrawable(Color.WHITE)
                }
            }
            DragEvent.ACTION_DROP -> {
                isDropped = true
                val viewSource = event.localState as View
                val target = v.parent as RecyclerView
                if (target.id == targetParentId) {
                    v.background = ColorDrawable(Color.WHITE)
                    // Offset into the source list: -1 when rearranging within the same list
                    val draggedItemIndex = if (isRearrange(viewSource, target)) -1 else 0
                    val droppedItemIndex = (v.tag as Int)

                    // SOURCE ADAPTER
                    val sourceAdapter = (viewSource.parent as RecyclerView).adapter as BottomMenuAdapter?
                    val draggedItem = sourceAdapter?.items?.get((viewSource.tag as Int) + draggedItemIndex) as TabBarItem

                    // TARGET ADAPTER
                    val targetAdapter = target.adapter as BottomMenuAdapter?
                    val targetAdapterItems = targetAdapter?.items?.toMutableList()

                    // Same list, dragging tag 3 onto tag 1: draggedItem is items[2], old items[0]
                    // is written to index 2, then draggedItem goes to index 0, so the two entries
                    // swap. From another list, the source item at index tag replaces the target
                    // entry at index tag − 1.
                    if (droppedItemIndex > 0) {
                        if (isRearrange(viewSource, target)) {
                            val tempDragData = targetAdapterItems?.get(droppedItemIndex - 1)
                            val oldDragIndex = (viewSource.tag as Int) - 1
                            targetAdapterItems?.removeAt(oldDragIndex)
                            targetAdapterItems?.add(oldDragIndex, tempDragData!!)
                        }
                        targetAdapterItems?.removeAt(droppedItemIndex - 1)
                        targetAdapterItems?.add(droppedItemIndex - 1, draggedItem)
                    } else {
                        // A drop on tag 0 changes nothing, and a negative tag from another list
                        // appends the item at the end.
                        if (!isRearrange(viewSource, target)) {
                            if (droppedItemIndex < 0) targetAdapterItems?.add(draggedItem)
                        }
                    }

                    targetAdapter?.items = targetAdapterItems as ArrayList<TabBarItem>
                    targetAdapter!!.notifyDataSetChanged()

                    // After a cross-list drop, the source adapter's selectedItems becomes the ids
                    // now in the target list.
                    if (!isRearrange(viewSource, target)) {
                        val selectedItems = ArrayList(targetAdapterItems!!.map { it.id })
                        sourceAdapter?.apply {
                            this.selectedItems = selectedItems
                            notifyDataSetChanged()
                        }
                    }

                    dragCallback?.updated(targetAdapterItems as ArrayList<TabBarItem>)
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                (event.localState as View).setBackgroundColor(Color.WHITE)
            }
        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
        // receiving the rest of the drag's events.
        return true
    }

    private fun isRearrange(viewSource: View, target: RecyclerView) : Boolean {
        val draggedItemRecyclerViewId = (viewSource.parent as RecyclerView).id
        return draggedItemRecyclerViewId == target.id
    }
}
