/*
 * Sets up long-press drag reordering in all four directions, with swipe turned off.
 * ItemTouchHelper calls onSelectedChanged when a drag starts, which reports the pick. It then
 * calls onMove for each item the dragged page passes, and the move is forwarded only between items
 * of the same view type. Last comes clearView, which reports the drop.
 */
package com.pspdfkit.internal.views.document.editor;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ThumbnailGridTouchHelper extends ItemTouchHelper.Callback {
    private final ThumbnailGridDragAndDropListener thumbnailGridDragAndDropListener;

    public ThumbnailGridTouchHelper(final ThumbnailGridDragAndDropListener thumbnailGridDragAndDropListener) {
        this.thumbnailGridDragAndDropListener = thumbnailGridDragAndDropListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // We don't want swipe behaviour to be implemented, so returning false
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Called after the drag ends; super first restores the view's default drawing state.
        thumbnailGridDragAndDropListener.onPageDropped(viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Four directions, because a page can move to any neighbour in the grid.
        final int dragFlags = ItemTouchHelper.UP    |
                              ItemTouchHelper.DOWN  |
                              ItemTouchHelper.LEFT  |
                              ItemTouchHelper.RIGHT;

        // Zero swipe flags, matching isItemViewSwipeEnabled.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolderFrom, RecyclerView.ViewHolder viewHolderTo) {
        if (viewHolderFrom.getItemViewType() != viewHolderTo.getItemViewType()) {
            return false;
        }

        thumbnailGridDragAndDropListener.onPageMoved(viewHolderFrom, viewHolderTo);
        // Returning true tells ItemTouchHelper the move happened, so dragging continues from the
        // new position.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder actionStateViewHolder, int actionState) {
        // The idle call at the end of a drag carries a null holder, so only non-idle states report
        // a pick.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            thumbnailGridDragAndDropListener.onPagePicked(actionStateViewHolder);
        }
        super.onSelectedChanged(actionStateViewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is disabled.
    }
}
