// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lists the items of an action menu. */
public class ActionMenuAdapter {

    /** One item of the menu. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View.OnClickListener listener;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void setOnItemClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        /** The item was clicked. */
        public static void b(ItemViewHolder holder, View view) {
            if (holder.listener != null) {
                holder.listener.onClick(view);
            }
        }
    }
}
