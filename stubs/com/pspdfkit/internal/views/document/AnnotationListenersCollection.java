// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.document;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.utilities.ListenerCollection;

/** Holds the listeners of annotation selection and changes. */
public class AnnotationListenersCollection {
    private Annotation selected;
    private boolean listening;

    public Annotation getSelectedAnnotation() {
        return selected;
    }

    /** An annotation was selected. */
    public static void a(AnnotationListenersCollection collection, Annotation annotation) {
        collection.selected = annotation;
    }

    /** An annotation was deselected. */
    public static void b(AnnotationListenersCollection collection, Annotation annotation) {
        if (collection.selected == annotation) {
            collection.selected = null;
        }
    }

    /** Listeners were added or removed: listening goes on while there are any. */
    public static void d(AnnotationListenersCollection collection, ListenerCollection<?> listeners) {
        collection.listening = !listeners.isEmpty();
    }
}
