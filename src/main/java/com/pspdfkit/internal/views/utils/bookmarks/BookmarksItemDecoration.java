package com.pspdfkit.internal.views.utils.bookmarks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An {@link androidx.recyclerview.widget.RecyclerView.ItemDecoration} for displaying a custom background behind moving items.
 */
public class BookmarksItemDecoration extends RecyclerView.ItemDecoration {

    private Paint backgroundPaint;

    private final BookmarksItemTouchHelper touchHelper;

    public BookmarksItemDecoration(@NonNull BookmarksItemTouchHelper touchHelper) {
        super();

        this.touchHelper = touchHelper;
    }

    /**
     * Each call replaces the paint; until the first call onDraw draws nothing.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(backgroundColor);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (backgroundPaint == null) {
            // No background color was set, or no background was explicitly preferred to be drawn.
            return;
        }

        // Depends on the touch helper's onChildDraw having already recorded the state; before any
        // child draw, the state is idle and nothing is drawn.
        if (touchHelper.getLastSeenActionState() != ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Only draw the background if a swipe is in progress.
            return;
        }

        // The background is drawn only while other rows animate into the swiped row's gap, which
        // is the only time translated children exist.
        if (!parent.getItemAnimator().isRunning()) {
            return;
        }

        final int right = parent.getWidth();

        final int childCount = parent.getLayoutManager().getChildCount();

        View translatedUpItem = null;
        View translatedDownItem = null;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getLayoutManager().getChildAt(i);
            // Keeps the last child with a negative translation in layout order.
            if (child.getTranslationY() < 0) {
                translatedUpItem = child;
            } else if (child.getTranslationY() > 0 && translatedDownItem == null) {
                // If both an upward moved and a downward moved element are onscreen, only take the item with the lowest position.
                translatedDownItem = child;
            }
        }

        int top = 0;
        int bottom = 0;
        if (translatedUpItem != null && translatedDownItem != null) {
            // With rows moving both ways, fills the gap between the bottom of the up-moving row
            // and the top of the down-moving row, both at their translated positions.
            top = translatedUpItem.getBottom() + (int) translatedUpItem.getTranslationY();
            bottom = translatedDownItem.getTop() + (int) translatedDownItem.getTranslationY();
        } else if (translatedUpItem != null) {
            // The item is going up. Draw only above the element.
            top = translatedUpItem.getBottom() + (int) translatedUpItem.getTranslationY();
            // With only an upward mover, fills from its translated bottom up to its untranslated
            // bottom.
            bottom = translatedUpItem.getBottom();
        } else if (translatedDownItem != null) {
            // The item is going down. Draw only at the top.
            top = translatedDownItem.getTop();
            bottom = translatedDownItem.getTop() + (int) translatedDownItem.getTranslationY();
        }

        // When no child is translated, top and bottom are both 0 and the rectangle is empty.
        c.drawRect(0, top, right, bottom, backgroundPaint);
    }
}
