/*
 * Implements d_2 with a single class that routes each accepted value to one of six handlers,
 * chosen by the selector fixed at construction. The payload is the bound first argument, such as a
 * coordinator, view, editor or URI. The accepted value is passed as the second argument, cast to
 * the type that handler expects: a Throwable, a List or a DocumentDataStore.
 */
package com.pspdfkit.internal.ui;

import android.net.Uri;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.document.datastore.DocumentDataStore;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.page.FormEditor;
import com.pspdfkit.internal.views.page.MediaView;
import com.pspdfkit.internal.views.page.handler.SignatureAnnotationModeHandler;
import com.pspdfkit.ui.PdfFragment;

import java.util.List;

import o10.d_2;

public final class DispatchingConsumer2 implements d_2 {
    public final int selector;
    public final Object payload;

    public DispatchingConsumer2(int selector, Object payload) {
        this.selector = selector;
        this.payload = payload;
    }

    @Override // o10.d_2
    public final void accept(Object value) {
        int selector = this.selector;
        Object payload = this.payload;
        // The casts are unchecked, so a payload or value that does not match the selector's
        // handler throws ClassCastException. Selectors 0 to 4 each have a case, and any other
        // value falls to the data store callback.
        switch (selector) {
            case 0:
                PdfActivityUserInterfaceCoordinator.onError((PdfActivityUserInterfaceCoordinator) payload, (Throwable) value);
                return;
            case 1:
                ((DocumentView) payload).notifyAnnotationsHaveChanged((List) value);
                return;
            case 2:
                FormEditor.onError((FormEditor) payload, (Throwable) value);
                return;
            case 3:
                // Here the payload is the media URI itself and not the object that handles the
                // error.
                MediaView.onMediaUriError((Uri) payload, (Throwable) value);
                return;
            case 4:
                SignatureAnnotationModeHandler.onError((SignatureAnnotationModeHandler) payload, (Throwable) value);
                return;
            default:
                PdfFragment.onDataStoreAvailable((PdfDocument) payload, (DocumentDataStore) value);
                return;
        }
    }
}
