/*
 * Adds drag-to-reorder and swipe-left-to-delete to bookmark rows, both active only while editing
 * is on, and forwards each move or swipe to the listener as adapter positions. While a bookmark
 * row is swiped left, a filled rectangle and an icon set via setSwipeBackground are painted behind
 * it before the default translation. Each draw call records its action state, which
 * BookmarksItemDecoration reads to decide whether to paint its own background.
 */
package com.pspdfkit.internal.views.utils.bookmarks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.adapters.BookmarkListAdapter;

/**
 * An {@link androidx.recyclerview.widget.ItemTouchHelper.Callback} for both touch and drag and drop support for the {@link com.pspdfkit.internal.views.adapters.BookmarkListAdapter}
 */
public class BookmarksItemTouchHelper extends ItemTouchHelper.Callback {

    /**
     * The drag and drop callbacks interface.
     */
    public interface DragDropListener {
        void onItemMoved(int origin, int target);

        void onItemDeleted(int position);
    }

    private final DragDropListener listener;

    private boolean editing;

    private Paint deleteBackgroundPaint;

    @Nullable
    private Drawable deleteIcon;

    /**
     * Starts idle and is only updated from onChildDraw, so it reflects the last drawn frame, not
     * the current gesture.
     */
    private int lastSeenActionState = ItemTouchHelper.ACTION_STATE_IDLE;

    public BookmarksItemTouchHelper(@NonNull DragDropListener listener) {
        editing = false;
        this.listener = listener;
    }

    /**
     * Until this is called, both fields are null and a swipe draws no background or icon.
     */
    public void setSwipeBackground(@ColorInt int backgroundColor, @NonNull Drawable deleteIcon) {
        this.deleteIcon = deleteIcon;
        this.deleteBackgroundPaint = new Paint();
        deleteBackgroundPaint.setColor(backgroundColor);
        deleteBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    public int getLastSeenActionState() {
        return this.lastSeenActionState;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (editing) {
            // Vertical drag plus leftward-only swipe; with editing off both flag sets are zero, so
            // no gesture can start.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT);
        }
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Every move is accepted, so the listener must reorder its data to match or rows will
        // appear out of sync.
        listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // A completed swipe is reported as a delete; the listener is expected to remove that
        // position from the adapter.
        listener.onItemDeleted(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return editing;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return editing;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Stored before the direction and type checks, so drags and non-bookmark rows also update
        // it.
        this.lastSeenActionState = actionState;

        // Only a leftward offset draws; a pure vertical drag has dX 0 and skips this block.
        if (dX < 0 && viewHolder instanceof BookmarkListAdapter.BookmarkViewHolder) {
            final BookmarkListAdapter.BookmarkViewHolder vh = (BookmarkListAdapter.BookmarkViewHolder) viewHolder;
            if (deleteBackgroundPaint != null) {
                c.drawRect(vh.itemView.getLeft(), vh.itemView.getTop(), vh.itemView.getRight(), vh.itemView.getBottom(), deleteBackgroundPaint);
            }

            if (deleteIcon != null) {
                final int centerHeight = vh.itemView.getTop() + vh.itemView.getHeight() / 2;
                final int padding = ViewUtils.dpToPx(recyclerView.getContext(), 8);
                // Right-aligned with padding p and vertically centred: for a row with top 100 and
                // height 60, a 24 by 24 icon gets top 118, bottom 142, left right-24-p, right
                // right-p.
                deleteIcon.setBounds(vh.itemView.getRight() - deleteIcon.getIntrinsicWidth() - padding, centerHeight - deleteIcon.getIntrinsicHeight() / 2,
                        vh.itemView.getRight() - padding, centerHeight + deleteIcon.getIntrinsicHeight() / 2);
                deleteIcon.draw(c);
            }
        }
        // The default translation runs last so the moved row is drawn over the background and
        // uncovers it as it slides.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public void setEditing(boolean enabled) {
        this.editing = enabled;
    }
}
