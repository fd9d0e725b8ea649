// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.outline;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

/** Lists the document's annotations in the outline. */
public class AnnotationListView extends FrameLayout {
    private boolean editing;

    public AnnotationListView(Context context) {
        super(context);
    }

    public boolean isEditing() {
        return editing;
    }

    /** The edit button was clicked. */
    public static void a(AnnotationListView view, View button) {
        view.editing = !view.editing;
    }

    /** The clear-all button was clicked. */
    public static void b(Context context, AnnotationListView view, View button) {
        view.editing = false;
    }

    /** The clear-all confirmation was answered. */
    public static void c(AnnotationListView view, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
