// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.annotations.Annotation;

/** Controls the editing of a selected annotation. */
public interface AnnotationEditingController {
    Annotation getCurrentlySelectedAnnotation();
}
