// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;

/** Registers listeners for annotation creation, editing and selection. */
public interface AnnotationManager {

    /** Told when annotation creation mode starts, changes and ends. */
    interface OnAnnotationCreationModeChangeListener {
        void onEnterAnnotationCreationMode(AnnotationCreationController controller);

        void onChangeAnnotationCreationMode(AnnotationCreationController controller);

        void onExitAnnotationCreationMode(AnnotationCreationController controller);
    }

    /** Told when annotation editing mode starts, changes and ends. */
    interface OnAnnotationEditingModeChangeListener {
        void onEnterAnnotationEditingMode(AnnotationEditingController controller);

        void onChangeAnnotationEditingMode(AnnotationEditingController controller);

        void onExitAnnotationEditingMode(AnnotationEditingController controller);
    }

    /** Asked before an annotation is selected, and told once it is. */
    interface OnAnnotationSelectedListener {
        boolean onPrepareAnnotationSelection(AnnotationSelectionController controller, Annotation annotation,
                                             boolean annotationCreated);

        void onAnnotationSelected(Annotation annotation, boolean annotationCreated);
    }

    void addOnAnnotationCreationModeChangeListener(OnAnnotationCreationModeChangeListener listener);

    void addOnAnnotationEditingModeChangeListener(OnAnnotationEditingModeChangeListener listener);

    void addOnAnnotationSelectedListener(OnAnnotationSelectedListener listener);
}
