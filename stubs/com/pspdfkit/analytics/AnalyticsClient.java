// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.analytics;

import android.os.Bundle;

/** Receives the viewer's analytics events. */
public interface AnalyticsClient {
    void onEvent(String name, Bundle data);
}
