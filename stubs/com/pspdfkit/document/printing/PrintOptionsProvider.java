// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.printing;

import com.pspdfkit.document.PdfDocument;

/** Gives the options for printing a document. */
public interface PrintOptionsProvider {
    PrintOptions createPrintOptions(PdfDocument document, int currentPage);
}
