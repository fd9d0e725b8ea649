// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.internal.document;

import android.util.Log;

/** Syncs a document's annotations with its Instant server. */
public class AnnotationSyncCoordinator {
    private static final String TAG = "AnnotationSyncCoordinator";

    private Throwable lastError;

    public Throwable getLastError() {
        return lastError;
    }

    /** Records and logs a failed sync. */
    public static void b(AnnotationSyncCoordinator coordinator, Throwable error) {
        coordinator.lastError = error;
        Log.w(TAG, "Annotation sync failed", error);
    }
}
