// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.document.editor;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/** The grid of page thumbnails in the document editor. */
public class ThumbnailGridRecyclerView extends RecyclerView {
    public ThumbnailGridRecyclerView(Context context) {
        super(context);
    }

    public ThumbnailGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
