// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.internal.model.InternalPdfDocument;

import java.io.IOException;

import io.reactivex.rxjava3.core.Single;

/** Opens PDF documents. */
public final class PdfDocumentLoader {
    private PdfDocumentLoader() {
    }

    public static PdfDocument openDocument(Context context, Uri uri) throws IOException {
        return InternalPdfDocument.open(context, uri);
    }

    public static Single<PdfDocument> openDocumentAsync(Context context, Uri uri) {
        return Single.fromCallable(() -> openDocument(context, uri));
    }
}
