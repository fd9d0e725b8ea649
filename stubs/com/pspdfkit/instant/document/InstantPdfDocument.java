// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.document;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.instant.client.InstantDocumentDescriptor;
import com.pspdfkit.instant.listeners.InstantDocumentListener;

/** A document kept in sync with an Instant server. */
public interface InstantPdfDocument extends PdfDocument {
    InstantDocumentState getDocumentState();

    InstantDocumentDescriptor getInstantDocumentDescriptor();

    void reauthenticateWithJwt(String jwt);

    void removeLocalStorage();

    void addInstantDocumentListener(InstantDocumentListener listener);

    void removeInstantDocumentListener(InstantDocumentListener listener);
}
