/*
 * Connects one thumbnail cell's taps and drags to the page selection manager and the grid
 * listener. A tap toggles selection through the manager when the holder is selectable. Otherwise
 * it reports the page's adapter position as a click. A long press is reported only outside
 * selection mode. Drag start and stop change elevation, notify the page view and listener, and set
 * the manager's dragging flag. Bind-dirty notices go to the manager, which re-tracks this holder
 * and reapplies its selectable and activated state.
 */
package com.pspdfkit.internal.views.document.editor;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.PdfViewHolderBindDirtyReporter;

import disposables.Disposable;

public class ThumbnailGridItemViewHolder extends PdfViewHolderBindDirtyReporter implements View.OnClickListener, View.OnLongClickListener {
    private final ThumbnailGridRecyclerView.Listener thumbnailGridListener;
    private final ThumbnailGridPageSelectionManager thumbnailGridPageSelectionManager;
    public Disposable disposable;
    public Bitmap pageBitmap;
    /**
     * Starts false, so taps navigate until the manager's refreshViewHolder pushes its own flag in.
     */
    private boolean isSelectable = false;

    public ThumbnailGridItemViewHolder(final View itemView, final ThumbnailGridRecyclerView.Listener thumbnailGridListener,
                                       final ThumbnailGridPageSelectionManager thumbnailGridPageSelectionManager) {
        super(itemView);
        this.thumbnailGridListener = thumbnailGridListener;
        this.thumbnailGridPageSelectionManager = thumbnailGridPageSelectionManager;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    private boolean isSelectable() {
        return isSelectable;
    }

    private void refreshSelectableState() {
        getDocumentEditorPageView().refreshSelectableState(isSelectable);
    }

    public ThumbnailGridItemView getDocumentEditorPageView() {
        // The item view given to the constructor must be a ThumbnailGridItemView, or this cast
        // throws ClassCastException.
        return (ThumbnailGridItemView) itemView;
    }

    public boolean isActivated() {
        return getDocumentEditorPageView().isActivated();
    }

    @Override
    public void onClick(View view) {
        if (isSelectable()) {
            // Handle selection, not navigation.
            thumbnailGridPageSelectionManager.toggleSelection(this);

            if (thumbnailGridListener != null) {
                thumbnailGridListener.onPageSelectionStateChanged();
            }
        } else {
            // Handle navigation action.
            if (thumbnailGridListener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) while the holder is unbound,
                // and it is passed on unchanged.
                thumbnailGridListener.onPageClick(this.getBindingAdapterPosition());
            }
        }
    }

    public void onItemStartDragging() {
        // Raises the view by 6 pixels so it draws above its neighbours; the stop method subtracts
        // the same amount, so the two calls must stay paired.
        itemView.setElevation(itemView.getElevation() + 6);
        getDocumentEditorPageView().onItemStartDragging();

        if (thumbnailGridListener != null) {
            thumbnailGridListener.onStartDraggingPages();
        }

        // While this flag is set, the manager's refreshViewHolder skips activated-state updates
        // because positions shift during the reorder.
        thumbnailGridPageSelectionManager.onPageDragging(true);
    }

    public void onItemStopDragging() {
        itemView.setElevation(itemView.getElevation() - 6);
        getDocumentEditorPageView().onItemStopDragging();

        if (thumbnailGridListener != null) {
            thumbnailGridListener.onStopDraggingPages();
        }

        thumbnailGridPageSelectionManager.onPageDragging(false);
    }

    @Override
    public boolean onLongClick(View view) {
        if (!isSelectable) {
            if (thumbnailGridListener != null) {
                thumbnailGridListener.onPageLongClick(this.getBindingAdapterPosition());
            }
        }

        // Returning true consumes the press even in selection mode, so no click follows it.
        return true;
    }

    /**
     * The manager stores this holder under its current position, applies any pending highlight
     * there, then reapplies selection.
     */
    @Override
    public void onViewHolderBindDirty() {
        // Make sure we keep our selection manager up to date when a view holder needs to be refreshed.
        thumbnailGridPageSelectionManager.onViewHolderDirty(this);
    }

    public void setActivated(boolean activated) {
        getDocumentEditorPageView().setActivated(activated);
    }

    public void setSelectable(boolean selectable) {
        // The page view is redrawn only when the flag flips, because the manager calls this on
        // every refresh.
        final boolean stateChanged = isSelectable != selectable;
        isSelectable = selectable;
        if (stateChanged) {
            refreshSelectableState();
        }
    }
}
