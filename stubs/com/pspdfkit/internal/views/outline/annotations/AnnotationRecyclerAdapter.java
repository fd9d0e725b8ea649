// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.outline.annotations;

import android.view.View;

/** Lists the annotations of the outline. */
public class AnnotationRecyclerAdapter {

    /** Hears clicks on an annotation of the list. */
    public interface OnAnnotationClickListener {
        void onAnnotationClicked(ListItem item);
    }

    private OnAnnotationClickListener listener;

    public void setOnAnnotationClickListener(OnAnnotationClickListener listener) {
        this.listener = listener;
    }

    /** A row was clicked. */
    public static void c(AnnotationRecyclerAdapter adapter, ListItem item, View view) {
        if (adapter.listener != null) {
            adapter.listener.onAnnotationClicked(item);
        }
    }

    /** A row's delete button was clicked. */
    public static void e(AnnotationRecyclerAdapter adapter, ListItem item, View view) {
        view.setEnabled(false);
    }
}
