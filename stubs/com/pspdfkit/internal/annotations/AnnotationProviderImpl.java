// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.annotations;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps a document's annotations in memory and tells listeners of changes. */
public class AnnotationProviderImpl implements AnnotationProvider {
    /**
     * This list starts empty and only addAnnotationToPage fills it, so annotations already stored
     * in the PDF file never show up here, unlike PSPDFKit, whose provider reads the document's own
     * annotations.
     */
    private final List<Annotation> annotations = new CopyOnWriteArrayList<>();
    private final List<OnAnnotationUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public List<Annotation> getAnnotations(int pageIndex) {
        List<Annotation> result = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (annotation.getPageIndex() == pageIndex) {
                result.add(annotation);
            }
        }
        return result;
    }

    @Override
    public List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types) {
        List<Annotation> result = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (types.contains(annotation.getType())) {
                result.add(annotation);
            }
        }
        return result;
    }

    @Override
    public void addAnnotationToPage(Annotation annotation) {
        annotations.add(annotation);
        for (OnAnnotationUpdatedListener listener : listeners) {
            listener.onAnnotationCreated(annotation);
        }
    }

    @Override
    public void removeAnnotationFromPage(Annotation annotation) {
        if (annotations.remove(annotation)) {
            for (OnAnnotationUpdatedListener listener : listeners) {
                listener.onAnnotationRemoved(annotation);
            }
        }
    }

    /** Tells the listeners that an annotation changed. */
    public void notifyAnnotationUpdated(Annotation annotation) {
        for (OnAnnotationUpdatedListener listener : listeners) {
            listener.onAnnotationUpdated(annotation);
        }
    }

    @Override
    public void addOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that the annotation was changed. */
    public static void f(AnnotationProviderImpl provider, Annotation annotation) {
        provider.notifyAnnotationUpdated(annotation);
    }
}
