// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.annotations;

import java.util.EnumSet;
import java.util.List;

/** Gives the annotations of a document and tells listeners when they change. */
public interface AnnotationProvider {

    /** Told when annotations are created, changed, removed or reordered. */
    interface OnAnnotationUpdatedListener {
        void onAnnotationCreated(Annotation annotation);

        void onAnnotationUpdated(Annotation annotation);

        void onAnnotationRemoved(Annotation annotation);

        void onAnnotationZOrderChanged(int pageIndex, List<Annotation> oldOrder, List<Annotation> newOrder);
    }

    List<Annotation> getAnnotations(int pageIndex);

    List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types);

    void addAnnotationToPage(Annotation annotation);

    void removeAnnotationFromPage(Annotation annotation);

    void addOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener);

    void removeOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener);
}
