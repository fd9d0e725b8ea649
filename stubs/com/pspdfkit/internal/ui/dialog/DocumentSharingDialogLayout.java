// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The layout of the share and print dialogs. */
public class DocumentSharingDialogLayout extends FrameLayout {
    public DocumentSharingDialogLayout(Context context) {
        super(context);
    }

    public DocumentSharingDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when sharing is confirmed. */
    public interface OnConfirmDocumentSharingListener {
        void onConfirm(DocumentSharingDialogLayout layout);
    }

    private OnConfirmDocumentSharingListener onConfirmListener;

    public void setOnConfirmDocumentSharingListener(OnConfirmDocumentSharingListener listener) {
        this.onConfirmListener = listener;
    }

    /** The confirm button. */
    public static void a(DocumentSharingDialogLayout layout, View button) {
        if (layout.onConfirmListener != null) {
            layout.onConfirmListener.onConfirm(layout);
        }
    }
}
