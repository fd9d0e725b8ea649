/*
 * Injects its host activity through the host's generated component the first time a context
 * becomes available; the host's injected flag turns any later calls into no-ops.
 */
package app.pdf.search;

import android.content.Context;

import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MBInstantPdfListener implements OnContextAvailableListener {
    public final InstantPdfHiltActivity host;

    public MBInstantPdfListener(InstantPdfHiltActivity instantPdfHiltActivity) {
        this.host = instantPdfHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InstantPdfHiltActivity instantPdfHiltActivity = this.host;
        if (!instantPdfHiltActivity.injected) {
            // Set before injecting, so an injection that throws is not retried; the casts fail
            // unless the host is an MBInstantPDFActivity.
            instantPdfHiltActivity.injected = true;
            ((MBInstantPdfInjector) instantPdfHiltActivity.generatedComponent()).injectMBInstantPdf((MBInstantPDFActivity) instantPdfHiltActivity);
        }
    }
}
