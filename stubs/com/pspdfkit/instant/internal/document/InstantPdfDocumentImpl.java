// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.internal.document;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.instant.client.InstantDocumentDescriptor;
import com.pspdfkit.instant.document.InstantDocumentState;
import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.internal.listeners.InstantDocumentListenerMainThreadDelegate;
import com.pspdfkit.instant.listeners.InstantDocumentListener;
import com.pspdfkit.internal.model.InternalPdfDocument;

import java.io.IOException;

/** A locally stored Instant document. Nothing is synced, so its state stays clean. */
public class InstantPdfDocumentImpl extends InternalPdfDocument implements InstantPdfDocument {
    private final InstantDocumentDescriptor descriptor;
    private final InstantDocumentListenerMainThreadDelegate listeners = new InstantDocumentListenerMainThreadDelegate();
    private String jwt;

    private InstantPdfDocumentImpl(Uri uri, InstantDocumentDescriptor descriptor, String jwt, Context context)
            throws IOException {
        super(uri, uri.getLastPathSegment(), readPageSizes(context, uri));
        this.descriptor = descriptor;
        this.jwt = jwt;
    }

    public static InstantPdfDocumentImpl open(Context context, Uri uri, InstantDocumentDescriptor descriptor,
                                              String jwt) throws IOException {
        return new InstantPdfDocumentImpl(uri, descriptor, jwt, context);
    }

    @Override
    public InstantDocumentState getDocumentState() {
        // This stub always reports CLEAN, whatever was edited, while the library's document
        // reports its actual sync state, such as DIRTY after local changes.
        return InstantDocumentState.CLEAN;
    }

    @Override
    public InstantDocumentDescriptor getInstantDocumentDescriptor() {
        return descriptor;
    }

    public String getJwt() {
        return jwt;
    }

    @Override
    public void reauthenticateWithJwt(String jwt) {
        this.jwt = jwt;
    }

    @Override
    public void removeLocalStorage() {
        descriptor.removeLocalStorage();
    }

    @Override
    public void addInstantDocumentListener(InstantDocumentListener listener) {
        listeners.addListener(listener);
    }

    @Override
    public void removeInstantDocumentListener(InstantDocumentListener listener) {
        listeners.removeListener(listener);
    }
}
