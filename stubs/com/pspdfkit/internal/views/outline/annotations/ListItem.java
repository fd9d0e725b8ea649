// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.outline.annotations;

import com.pspdfkit.annotations.Annotation;

/** An entry of the annotation list. */
public class ListItem {
    private final Annotation annotation;

    public ListItem(Annotation annotation) {
        this.annotation = annotation;
    }

    public Annotation getAnnotation() {
        return annotation;
    }
}
