// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.search;

/** A search view of the viewer. */
public interface PdfSearchView {
    void show();

    void hide();

    boolean isShown();
}
