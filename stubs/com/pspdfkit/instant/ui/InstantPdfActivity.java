// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.ui;

import android.util.Log;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.listeners.InstantDocumentListener;
import com.pspdfkit.ui.PdfActivity;
import com.pspdfkit.ui.PdfFragment;

/** A screen showing an Instant document; it hears the document's sync events. */
public class InstantPdfActivity extends PdfActivity implements InstantDocumentListener {
    private static final String TAG = "InstantPdfActivity";
    static final String EXTRA_SERVER_URL = "pspdfkit.instant.server_url";
    static final String EXTRA_JWT = "pspdfkit.instant.jwt";

    @Override
    protected PdfFragment createFragment() {
        return InstantPdfFragment.newInstance(getIntent().getStringExtra(EXTRA_SERVER_URL),
                getIntent().getStringExtra(EXTRA_JWT), getConfiguration().getConfiguration());
    }

    @Override
    public InstantPdfFragment getPdfFragment() {
        return (InstantPdfFragment) super.getPdfFragment();
    }

    @Override
    public InstantPdfDocument getDocument() {
        InstantPdfFragment fragment = getPdfFragment();
        return fragment == null ? null : fragment.getDocument();
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        if (document instanceof InstantPdfDocument) {
            ((InstantPdfDocument) document).addInstantDocumentListener(this);
        }
    }

    @Override
    public void onDocumentLoadFailed(Throwable exception) {
        Log.w(TAG, "The Instant document could not be opened", exception);
    }
}
