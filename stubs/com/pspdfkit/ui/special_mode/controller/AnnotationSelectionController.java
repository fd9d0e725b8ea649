// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.special_mode.controller;

/** Controls how a selected annotation may be changed. */
public interface AnnotationSelectionController {
    void setResizeEnabled(boolean enabled);

    boolean isResizeEnabled();
}
