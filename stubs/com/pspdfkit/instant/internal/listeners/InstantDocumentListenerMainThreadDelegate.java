// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.internal.listeners;

import com.pspdfkit.instant.document.InstantDocumentState;
import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.listeners.InstantDocumentListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Passes an Instant document's events on to its listeners, on the main thread. */
public class InstantDocumentListenerMainThreadDelegate {
    /**
     * Listeners run on whichever thread fires the event; this stub posts nothing to the main
     * thread.
     */
    private final List<InstantDocumentListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(InstantDocumentListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InstantDocumentListener listener) {
        listeners.remove(listener);
    }

    /** A sync failed. */
    public static void a(InstantDocumentListenerMainThreadDelegate delegate, InstantPdfDocument document,
                         InstantException error) {
        for (InstantDocumentListener listener : delegate.listeners) {
            listener.onSyncError(document, error);
        }
    }

    /** The document's state changed. */
    public static void c(InstantDocumentListenerMainThreadDelegate delegate, InstantPdfDocument document,
                         InstantDocumentState state) {
        for (InstantDocumentListener listener : delegate.listeners) {
            listener.onDocumentStateChanged(document, state);
        }
    }

    /** A sync started. */
    public static void d(InstantDocumentListenerMainThreadDelegate delegate, InstantPdfDocument document) {
        for (InstantDocumentListener listener : delegate.listeners) {
            listener.onSyncStarted(document);
        }
    }

    /** A sync finished. */
    public static void e(InstantDocumentListenerMainThreadDelegate delegate, InstantPdfDocument document) {
        for (InstantDocumentListener listener : delegate.listeners) {
            listener.onSyncFinished(document);
        }
    }

    /** The document was invalidated on the server. */
    public static void h(InstantDocumentListenerMainThreadDelegate delegate, InstantPdfDocument document) {
        for (InstantDocumentListener listener : delegate.listeners) {
            listener.onDocumentInvalidated(document);
        }
    }
}
