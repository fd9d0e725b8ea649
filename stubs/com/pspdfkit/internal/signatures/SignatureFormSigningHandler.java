// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.signatures;

import com.pspdfkit.internal.model.InternalPdfDocument;

/** Signs a document's signature field; the stand-in signs nothing. */
public class SignatureFormSigningHandler {
    private InternalPdfDocument signedDocument;

    public InternalPdfDocument getSignedDocument() {
        return signedDocument;
    }

    /** Takes the signed document. */
    public static void a(SignatureFormSigningHandler handler, InternalPdfDocument document) {
        handler.signedDocument = document;
    }
}
