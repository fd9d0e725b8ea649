/*
 * Defers saving the document to the given path with the given options until call runs, so the save
 * can be handed to anything that accepts a Callable; an IOException from
 * InternalPdfDocument.saveToPath passes out of call.
 */
package com.pspdfkit.internal.model;

import com.pspdfkit.document.DocumentSaveOptions;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DocumentSaveCallable implements Callable {
    private final InternalPdfDocument document;
    private final String path;
    private final DocumentSaveOptions options;

    public DocumentSaveCallable(InternalPdfDocument internalPdfDocument, String str, DocumentSaveOptions documentSaveOptions) {
        this.document = internalPdfDocument;
        this.path = str;
        this.options = documentSaveOptions;
    }

    @Override
    public final Object call() throws IOException {
        return InternalPdfDocument.saveToPath(this.document, this.path, this.options);
    }
}
