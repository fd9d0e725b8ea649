// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.page.subview;

import com.pspdfkit.annotations.Annotation;

import java.util.ArrayList;
import java.util.List;

/** Draws the annotations of a page. */
public class AnnotationsSubview {
    private final List<Annotation> annotations = new ArrayList<>();

    public List<Annotation> getAnnotations() {
        return annotations;
    }

    /** The annotations of the page were loaded. */
    public static void c(AnnotationsSubview subview, List<Annotation> annotations) {
        subview.annotations.clear();
        subview.annotations.addAll(annotations);
    }
}
