// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.analytics;

import android.os.Bundle;
import android.util.Pair;

import com.pspdfkit.analytics.AnalyticsClient;

/** Hands the viewer's analytics events to a client. */
public final class AnalyticsDispatcher {
    private AnalyticsDispatcher() {
    }

    /** Delivers one event, given as its name and data. */
    public static void a(AnalyticsClient client, Pair<?, ?> event) {
        if (event != null) {
            client.onEvent((String) event.first, (Bundle) event.second);
        }
    }
}
