/*
 * On the first context callback, marks the host PdfHiltActivity injected and asks its generated
 * component, cast to PdfPreviewInjector, to inject it.
 */
package app.pdf.search;

import android.content.Context;

import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PdfPreviewListener implements OnContextAvailableListener {
    public final PdfHiltActivity host;

    public PdfPreviewListener(PdfHiltActivity pdfHiltActivity) {
        this.host = pdfHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        PdfHiltActivity pdfHiltActivity = this.host;
        if (!pdfHiltActivity.injected) {
            // The host must really be a PdfPreviewActivity, or the cast in the next call throws
            // ClassCastException.
            pdfHiltActivity.injected = true;
            ((PdfPreviewInjector) pdfHiltActivity.generatedComponent()).injectPdfPreview((PdfPreviewActivity) pdfHiltActivity);
        }
    }
}
