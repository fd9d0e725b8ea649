// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;

/** Told of a long press on a page; returning true means the press was handled. */
public interface OnDocumentLongPressListener {
    boolean onDocumentLongPress(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition,
                                Annotation longPressedAnnotation);
}
