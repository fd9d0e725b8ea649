/*
 * Callbacks a drag helper uses to report a page being picked up, moved onto another page, and
 * dropped.
 */
package com.pspdfkit.internal.views.document.editor;

import androidx.recyclerview.widget.RecyclerView;

public interface ThumbnailGridDragAndDropListener {
    void onPageMoved(RecyclerView.ViewHolder viewHolderFrom, RecyclerView.ViewHolder viewHolderTo);

    void onPagePicked(RecyclerView.ViewHolder viewHolder);

    void onPageDropped(RecyclerView.ViewHolder viewHolder);
}
