// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.checkpoint;

import android.util.Log;

/** Saves checkpoints of a document's unsaved changes. */
public class PdfDocumentCheckpointer {
    private static final String TAG = "PdfDocumentCheckpointer";

    private Object pendingCheckpoint;

    /** Remembers the running checkpoint task. */
    public static void d(PdfDocumentCheckpointer checkpointer, Object disposable) {
        checkpointer.pendingCheckpoint = disposable;
    }

    /** Logs a failed checkpoint. */
    public static void e(Throwable error) {
        Log.e(TAG, "Saving the checkpoint failed", error);
    }
}
