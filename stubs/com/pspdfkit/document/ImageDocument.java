// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document;

/** An image opened as a one-page document. */
public interface ImageDocument {
    PdfDocument getDocument();
}
