package com.pspdfkit.internal.views.utils.annotations;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An {@link androidx.recyclerview.widget.ItemTouchHelper.Callback} for both touch and drag and drop support for the {@link com.pspdfkit.internal.views.adapters.AnnotationListAdapter}
 */
public class AnnotationsItemTouchHelper extends ItemTouchHelper.Callback {

    /**
     * The drag and drop callbacks interface.
     */
    public interface DragDropListener {

        /**
         * Called only after onMove has checked that both holders and every position between them
         * are of view type 1.
         */
        void onItemMoved(int origin, int target);

        /**
         * @return true if the item at position can be dragged, false otherwise
         */
        boolean canBeDragged(int position);
    }

    private final DragDropListener listener;

    private boolean editing;

    public AnnotationsItemTouchHelper(@NonNull DragDropListener listener) {
        editing = false;
        this.listener = listener;
    }

    // Counts the number of valid items above the current item. An item is valid if it is of the same type as the one being dragged. Doing this ensures that annotations don't
    // get dragged above groups with a higher z-index than the group they initially belong to.
    private int countValidItemsAbove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int viewHolderViewType = viewHolder.getItemViewType();
        // Layout position rather than adapter position, so the count matches what is on screen
        // while a move is still pending.
        int index = viewHolder.getLayoutPosition() - 1;
        int itemsAbove = 0;
        // Stops at the first holder that is off screen or of another type, so the count covers
        // only the contiguous run of same-type rows.
        while (index >= 0 && isValid(recyclerView, index, viewHolderViewType)) {
            ++itemsAbove;
            --index;
        }
        return itemsAbove;
    }

    // Counts the number of valid items below the current item. An item is valid if it is of the same type as the one being dragged. Doing this ensures that annotations don't
    // get dragged below groups with a lower z-index than the group they initially belong to.
    private int countValidItemsBelow(RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final int itemCount) {
        final int viewHolderViewType = viewHolder.getItemViewType();
        int index = viewHolder.getLayoutPosition() + 1;
        int itemsBelow = 0;
        while (index < itemCount && isValid(recyclerView, index, viewHolderViewType)) {
            ++itemsBelow;
            ++index;
        }
        return itemsBelow;
    }

    // An item is valid if it is of the same type as the one being dragged.
    private boolean isValid(RecyclerView recyclerView, int index, int viewHolderViewType) {
        // Returns null for rows that are not laid out, which isValid treats as a boundary.
        final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(index);
        return holder != null && holder.getItemViewType() == viewHolderViewType;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Make Annotation View Holders draggable only when in editing mode.
        if (editing && viewHolder.getItemViewType() == 1 && listener.canBeDragged(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Swapping allows only view holders of the same type to be swapped.
        if (source.getItemViewType() != 1
                || target.getItemViewType() != 1) {
            return false;
        }

        if (!listener.canBeDragged(source.getAdapterPosition())) {
            return false;
        }

        if (recyclerView.getAdapter() == null) {
            return false;
        }

        final int sourcePosition = source.getAdapterPosition();
        final int targetPosition = target.getAdapterPosition();

        if (sourcePosition < targetPosition) {
            for (int pos = sourcePosition; pos < targetPosition; ++pos) {
                // Walks the half-open range from source to target; any non-type-1 row in between
                // rejects the move, so an item never jumps across a group header.
                if (recyclerView.getAdapter().getItemViewType(pos) != 1) {
                    return false;
                }
            }
        } else {
            for (int pos = targetPosition; pos < sourcePosition; ++pos) {
                if (recyclerView.getAdapter().getItemViewType(pos) != 1) {
                    return false;
                }
            }
        }
        // The listener is notified before returning true; ItemTouchHelper then treats the swap as
        // done, so the listener must update the adapter to match.
        listener.onItemMoved(sourcePosition, targetPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // No-op. Swipe is disabled.
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return editing;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (recyclerView.getAdapter() == null) {
            return;
        }
        // The y movement is restricted by the heights of the valid items above and below. This ensures an annotation can't be
        // dragged past a group with a lower or higher z-index.
        final int viewHeight = viewHolder.itemView.getHeight();
        if (dY < 0) {
            // The upward clamp is the row height times the run of same-type rows above. For
            // example, a height of 100 px with 2 such rows limits dY to -200.
            super.onChildDraw(c, recyclerView, viewHolder, dX, Math.max(dY, -viewHeight * countValidItemsAbove(recyclerView, viewHolder)), actionState, isCurrentlyActive);
        } else {
            // The downward clamp mirrors the upward one; with no same-type row below, the product
            // is 0 and the row cannot be dragged down.
            super.onChildDraw(c, recyclerView, viewHolder, dX, Math.min(dY, viewHeight * countValidItemsBelow(recyclerView, viewHolder, recyclerView.getAdapter().getItemCount())), actionState, isCurrentlyActive);
        }
    }

    /**
     * Reread by getMovementFlags and isLongPressDragEnabled on every gesture, so changing it takes
     * effect at the next touch.
     */
    public void setEditing(boolean enabled) {
        this.editing = enabled;
    }
}
