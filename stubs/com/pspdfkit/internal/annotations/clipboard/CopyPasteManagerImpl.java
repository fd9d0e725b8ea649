// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.annotations.clipboard;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;

import java.util.List;

/** Copies and pastes annotations. */
public class CopyPasteManagerImpl {
    /** Pastes the copied annotations into the document. */
    public static void a(List<? extends Annotation> annotations, AnnotationProviderImpl provider) {
        for (Annotation annotation : annotations) {
            provider.addAnnotationToPage(annotation);
        }
    }
}
