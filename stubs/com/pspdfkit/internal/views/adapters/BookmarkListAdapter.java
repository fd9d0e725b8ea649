// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lists the document's bookmarks. */
public class BookmarkListAdapter {

    /** One bookmark row. */
    public static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        private View.OnClickListener listener;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
        }

        public void setOnBookmarkClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        /** The row was clicked. */
        public static void a(BookmarkViewHolder holder, View view) {
            if (holder.listener != null) {
                holder.listener.onClick(view);
            }
        }
    }
}
