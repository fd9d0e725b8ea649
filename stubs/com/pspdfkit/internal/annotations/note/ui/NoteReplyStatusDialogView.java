// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.annotations.note.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Picks the review state of a note reply. */
public class NoteReplyStatusDialogView extends FrameLayout {
    public NoteReplyStatusDialogView(Context context) {
        super(context);
    }

    public NoteReplyStatusDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list of review states. */
    public static class ListAdapter {
        private Object selectedState;

        public Object getSelectedState() {
            return selectedState;
        }

        /** A review state was clicked. */
        public static void b(ListAdapter adapter, Object reviewState, View clicked) {
            adapter.selectedState = reviewState;
            clicked.setSelected(true);
        }
    }
}
