// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.ui;

import android.content.Context;
import android.content.Intent;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.internal.client.InstantJwt;
import com.pspdfkit.ui.PdfActivity;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** Builds the intent that opens an Instant document in an {@link InstantPdfActivity}. */
public class InstantPdfActivityIntentBuilder {
    private final Context context;
    private final String serverUrl;
    private final String jwt;
    private PdfActivityConfiguration configuration;
    private Class<? extends InstantPdfActivity> activityClass = InstantPdfActivity.class;

    private InstantPdfActivityIntentBuilder(Context context, String serverUrl, String jwt) {
        this.context = context;
        this.serverUrl = serverUrl;
        this.jwt = jwt;
    }

    /** Starts a builder for the document the token grants; a malformed token is refused. */
    public static InstantPdfActivityIntentBuilder fromInstantDocument(Context context, String serverUrl, String jwt)
            throws InstantException {
        InstantJwt.parse(jwt);
        return new InstantPdfActivityIntentBuilder(context, serverUrl, jwt);
    }

    public InstantPdfActivityIntentBuilder configuration(PdfActivityConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public InstantPdfActivityIntentBuilder activityClass(Class<? extends InstantPdfActivity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    @SuppressWarnings("unchecked")
    public InstantPdfActivityIntentBuilder activityClass(KClass<? extends InstantPdfActivity> activityClass) {
        this.activityClass = (Class<? extends InstantPdfActivity>) JvmClassMappingKt.getJavaClass(activityClass);
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(InstantPdfActivity.EXTRA_SERVER_URL, serverUrl);
        intent.putExtra(InstantPdfActivity.EXTRA_JWT, jwt);
        if (configuration != null) {
            intent.putExtra(PdfActivity.EXTRA_CONFIGURATION, configuration);
        }
        return intent;
    }
}
