/*
 * Contract the generated component is cast to when injecting a PdfPreviewActivity.
 */
package app.pdf.search;

import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity;

public interface PdfPreviewInjector {
    void injectPdfPreview(PdfPreviewActivity pdfPreviewActivity);
}
