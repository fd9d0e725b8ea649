// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.model.InternalPdfDocument;

/** Shares a document's file with other apps. */
public final class DocumentSharingManager {
    private DocumentSharingManager() {
    }

    public static void shareDocument(Context context, PdfDocument document, ShareAction action, SharingOptions options) {
        Uri uri = document instanceof InternalPdfDocument ? ((InternalPdfDocument) document).getUri() : null;
        if (uri == null) {
            return;
        }
        // The stub shares the document's own file Uri and silently does nothing when it has none,
        // whereas the library's manager first prepares a copy of the document for sharing.
        Intent intent = new Intent(action == ShareAction.VIEW ? Intent.ACTION_VIEW : Intent.ACTION_SEND);
        if (action == ShareAction.VIEW) {
            intent.setDataAndType(uri, "application/pdf");
        } else {
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, options == null ? document.getTitle() : options.getDocumentName());
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
