// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.annotations;

import com.pspdfkit.document.PdfDocument;

import java.util.ArrayList;

/** Makes the views that show annotations on a page; the stand-in keeps them in plain lists. */
public class AnnotationViewsFactoryImpl {
    /** A new pool of views. */
    public static Object f(AnnotationViewsFactoryImpl factory) {
        return new ArrayList<>();
    }

    /** A new pool of views for a document. */
    public static Object g(AnnotationViewsFactoryImpl factory, PdfDocument document) {
        return new ArrayList<>();
    }

    /** A new pool of views. */
    public static Object k(AnnotationViewsFactoryImpl factory) {
        return new ArrayList<>();
    }

    /** A new pool of views for a document. */
    public static Object n(AnnotationViewsFactoryImpl factory, PdfDocument document) {
        return new ArrayList<>();
    }
}
