// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.internal.views.annotations;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactoryImpl;

/** Makes the views of Instant annotations. */
public class InstantAnnotationViewsFactoryImpl extends AnnotationViewsFactoryImpl {
    /** Creates the asset view holder for a document. */
    public static Object o(InstantAnnotationViewsFactoryImpl factory, PdfDocument document) {
        return g(factory, document);
    }
}
