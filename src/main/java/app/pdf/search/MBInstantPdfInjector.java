/*
 * Contract the generated component is cast to when injecting an MBInstantPDFActivity.
 */
package app.pdf.search;

import co.quarira.mobilemanagebac.external.activities.pdf.MBInstantPDFActivity;

public interface MBInstantPdfInjector {
    void injectMBInstantPdf(MBInstantPDFActivity mBInstantPDFActivity);
}
