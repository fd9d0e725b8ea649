// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.printing.PrintOptions;

/** The viewer's user interface. */
public class PdfUiImpl {
    /** The print options for the document: the given ones, or defaults named after the document. */
    public static PrintOptions d(PrintOptions options, PdfDocument document, int currentPage) {
        return options != null ? options : new PrintOptions(document.getTitle(), true);
    }
}
