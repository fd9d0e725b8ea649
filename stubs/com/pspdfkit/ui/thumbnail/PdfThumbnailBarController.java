// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.thumbnail;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;

/** A thumbnail bar's page selection. */
public interface PdfThumbnailBarController {
    void setDocument(PdfDocument document, PdfConfiguration configuration);

    void setSelectedPage(int pageIndex);

    int getSelectedPage();
}
