package com.pspdfkit.internal.views.document.editor;

import android.util.SparseArray;

import com.pspdfkit.utils.PdfLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps track of selected pages for a thumbnail grid.
 */
public class ThumbnailGridPageSelectionManager {
    /**
     * Logging tag for warnings from this manager.
     */
    private static final String LOG_TAG = "PSPDF.ThumbnailGrid";

    /**
     * Contains the currently selected pages.
     */
    private final HashSet<Integer> pageSelectionTracker = new HashSet<Integer>();

    /**
     * Contains the most recent view holder for a specific adapter position.
     */
    private final ViewHolderTracker viewHolderTracker = new ViewHolderTracker();

    private ThumbnailGridRecyclerView.Listener thumbnailGridListener;

    /**
     * Indicates if pages can be selected.
     */
    private boolean isPageSelectable;

    /**
     * Adapter position of a page that should be highlighted once its view holder is refreshed, or -1 if none.
     */
    private int pendingHighlightIndex = -1;

    /**
     * While we are dragging view items we should not update selected state of theirs, since they can change with the re-orderings.
     */
    private boolean isDragging;

    public void setThumbnailGridListener(ThumbnailGridRecyclerView.Listener thumbnailGridListener) {
        this.thumbnailGridListener = thumbnailGridListener;
    }

    private boolean isPageSelected(int adapterPosition) {
        return pageSelectionTracker.contains(adapterPosition);
    }

    private void refreshAllViewHolders() {
        List<ThumbnailGridItemViewHolder> trackedViewHolders = viewHolderTracker.getAllViewHolders();
        for (ThumbnailGridItemViewHolder viewHolder : trackedViewHolders) {
            refreshViewHolder(viewHolder);
        }
    }

    private void setSelected(ThumbnailGridItemViewHolder viewHolder, boolean isSelected) {
        // Update set.
        if (isSelected) {
            pageSelectionTracker.add(viewHolder.getBindingAdapterPosition());
        } else {
            pageSelectionTracker.remove(viewHolder.getBindingAdapterPosition());
        }

        if (thumbnailGridListener != null) {
            thumbnailGridListener.onPageSelectionStateChanged();
        }

        refreshViewHolder(viewHolder);
    }

    public void clearSelectedPages() {
        pageSelectionTracker.clear();
        refreshAllViewHolders();

        if (thumbnailGridListener != null) {
            thumbnailGridListener.onPageSelectionStateChanged();
        }
    }

    /**
     * Returns the live set rather than a copy, so callers that change it change the selection.
     */
    public HashSet<Integer> getSelectedPages() {
        return pageSelectionTracker;
    }

    /**
     * @param isDragging true if pages are currently being dragged
     */
    public void onPageDragging(boolean isDragging) {
        this.isDragging = isDragging;
    }

    public void onPageMoved(int fromPosition, int toPosition) {
        // Only one page moves per step, so selection follows the page. When exactly one of the two
        // positions is selected, that selected flag is swapped to the other position.
        final boolean fromSelected = pageSelectionTracker.contains(fromPosition);
        final boolean toSelected = pageSelectionTracker.contains(toPosition);
        if (fromSelected == toSelected) {
            // no change needed
            return;
        }

        if (fromSelected) {
            pageSelectionTracker.remove(fromPosition);
            pageSelectionTracker.add(toPosition);
        } else {
            pageSelectionTracker.remove(toPosition);
            pageSelectionTracker.add(fromPosition);
        }
    }

    /**
     * Re-registers the holder under its current position before refreshing it, so lookups by
     * position find the newest holder.
     */
    public void onViewHolderDirty(ThumbnailGridItemViewHolder viewHolder) {
        viewHolderTracker.refresh(viewHolder);
        refreshViewHolder(viewHolder);
    }

    public void refreshViewHolder(ThumbnailGridItemViewHolder viewHolder) {
        viewHolder.setSelectable(isPageSelectable);

        // Only update selection state if the view holder is still valid.
        if (viewHolder.getBindingAdapterPosition() >= 0 && !isDragging) {
            // Update view holder based on pageSelectionTracker.
            final boolean actualIsSelected = pageSelectionTracker.contains(viewHolder.getBindingAdapterPosition());
            final boolean visualIsSelected = viewHolder.isActivated();
            if (visualIsSelected != actualIsSelected) {
                viewHolder.setActivated(actualIsSelected);
            }
        }
    }

    public void setPageSelectable(boolean pageSelectable) {
        isPageSelectable = pageSelectable;

        // Turning selection off also drops every selected page.
        if (!pageSelectable) {
            clearSelectedPages();
        } else {
            refreshAllViewHolders();
        }
    }

    /**
     * Pages are toggled through their tracked view holders. A page with no known holder is only
     * logged and stays unselected, and nothing happens unless pages are selectable.
     */
    public void setSelectedPages(Set<Integer> pageIndexes) {
        clearSelectedPages();
        for (Integer pageIndex : pageIndexes) {
            toggleSelection(pageIndex);
        }
    }

    /**
     * Adds indexes straight into the set without notifying the listener or refreshing views; they
     * show up when holders are next refreshed.
     */
    public void setSelectedPagesToRestore(HashSet<Integer> pageIndexes) {
        pageSelectionTracker.addAll(pageIndexes);
    }

    /**
     * This does nothing unless selection is enabled.
     */
    public void toggleSelection(ThumbnailGridItemViewHolder viewHolder) {
        if (isPageSelectable) {
            setSelected(viewHolder, !isPageSelected(viewHolder.getBindingAdapterPosition()));
        }
    }

    public void toggleSelection(int pageIndex) {
        final ThumbnailGridItemViewHolder viewHolder = viewHolderTracker.getViewHolderByAdapterPosition(pageIndex);
        if (viewHolder != null) {
            //we found the view holder for this page, we can toggle selection.
            toggleSelection(viewHolder);
        } else {
            PdfLog.w(LOG_TAG, "Could not toggle selection for view holder at position " + pageIndex + " since no view holder for that position was known.");
        }
    }

    /**
     * Keeps track of view holders for a specific adapter position.
     * We keep a weak reference so we won't leak the view holder in case one hangs around to long.
     * This does however create some overhead, since the weak reference will not get removed from the sparse array when it gets GCed.
     * This is however still better than just keeping the view holder by strong reference.
     */
    public class ViewHolderTracker {
        private final SparseArray<WeakReference<ThumbnailGridItemViewHolder>> viewHolderByAdapterPosition;

        private ViewHolderTracker() {
            this.viewHolderByAdapterPosition = new SparseArray<>();
        }

        /**
         * An earlier holder stored at the same position is replaced. A pending highlight fires
         * once, on the first holder bound to that position, and is then cleared.
         */
        private void refresh(ThumbnailGridItemViewHolder viewHolder) {
            viewHolderByAdapterPosition.put(viewHolder.getBindingAdapterPosition(), new WeakReference<>(viewHolder));

            if (pendingHighlightIndex != -1 && viewHolder.getBindingAdapterPosition() == pendingHighlightIndex) {
                viewHolder.getDocumentEditorPageView().setHighlighted(true);
                pendingHighlightIndex = -1;
            }
        }

        /**
         * Entries whose holder has been garbage-collected are skipped but not removed.
         */
        private List<ThumbnailGridItemViewHolder> getAllViewHolders() {
            final int count = viewHolderByAdapterPosition.size();

            List<ThumbnailGridItemViewHolder> viewHolders = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                int adapterPosition = viewHolderByAdapterPosition.keyAt(i);
                WeakReference<ThumbnailGridItemViewHolder> viewHolderReference = viewHolderByAdapterPosition.get(adapterPosition);
                if (viewHolderReference == null) {
                    continue;
                }
                final ThumbnailGridItemViewHolder viewHolder = viewHolderReference.get();
                if (viewHolder != null) {
                    viewHolders.add(viewHolder);
                }
            }
            return viewHolders;
        }

        private ThumbnailGridItemViewHolder getViewHolderByAdapterPosition(int adapterPosition) {
            WeakReference<ThumbnailGridItemViewHolder> viewHolderReference = viewHolderByAdapterPosition.get(adapterPosition);
            if (viewHolderReference == null) {
                // The view holder was not tracked.
                return null;
            }

            ThumbnailGridItemViewHolder viewHolder = viewHolderReference.get();
            // A holder that is reused reports a different position, so it is treated as stale and
            // its entry is dropped.
            if (viewHolder == null || viewHolder.getBindingAdapterPosition() != adapterPosition) {
                // The view holder was garbage-collected or has been reused.
                viewHolderByAdapterPosition.remove(adapterPosition);
                return null;
            }

            return viewHolder;
        }
    }
}
