// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.outline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pspdfkit.document.OutlineElement;

/** The list of a document's outline. */
public class OutlineListView extends FrameLayout {
    public OutlineListView(Context context) {
        super(context);
    }

    public OutlineListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of the outline entry clicked. */
    public interface OnOutlineElementClickListener {
        void onOutlineElementClicked(OutlineElement element);
    }

    private OnOutlineElementClickListener listener;
    private boolean loaded;

    public void setOnOutlineElementClickListener(OnOutlineElementClickListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void onItemClick(OutlineElement element) {
        if (listener != null) {
            listener.onOutlineElementClicked(element);
        }
    }

    /** The outline finished loading. */
    public static void onOutlineListLoaded(OutlineListView view) {
        view.loaded = true;
    }
}
