// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.listeners;

import com.pspdfkit.instant.document.InstantDocumentState;
import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.exceptions.InstantException;

/** Told of an Instant document's authentication, syncing and state; every method is optional. */
public interface InstantDocumentListener {
    default void onAuthenticationFailed(InstantPdfDocument instantDocument, InstantException error) {
    }

    default void onAuthenticationFinished(InstantPdfDocument instantDocument, String validJwt) {
    }

    default void onDocumentStateChanged(InstantPdfDocument instantDocument, InstantDocumentState state) {
    }

    default void onSyncStarted(InstantPdfDocument instantDocument) {
    }

    default void onSyncFinished(InstantPdfDocument instantDocument) {
    }

    default void onSyncError(InstantPdfDocument instantDocument, InstantException error) {
    }

    default void onDocumentCorrupted(InstantPdfDocument instantDocument) {
    }

    default void onDocumentInvalidated(InstantPdfDocument instantDocument) {
    }
}
