// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.annotations.note;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The editor of note annotations. */
public class NoteEditorView extends FrameLayout {
    public NoteEditorView(Context context) {
        super(context);
    }

    public NoteEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A button of the discard dialog: closes the dialog. */
    public static void c(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
