package com.pspdfkit.internal.views.annotations

import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.model.PdfRect

/**
 * Allows to scale the inner content during annotation resize.
 */
internal interface AnnotationContentScaler {
    /**
     * Scales the content inside the given [rect]. The value in [originalRect] specifies the original content bounds which should
     * be used to compute the scale. Both rectangles are in point coordinates relative to the top-left of the page with
     * y-axis pointing down.
     */
    fun scale(
        annotation: Annotation,
        originalRect: PdfRect,
        rect: PdfRect
    )

    /**
     * Checks if an annotation underlying the annotation view supports content scaling in the current mode.
     * The function checks if the underlying annotation supports such an operation and if the content scaling has not
     * been disabled for the given [annotation] inside the annotation editing configuration.
     */
    fun isContentScalingAvailable(annotation: Annotation, editMode: EditMode, configuration: PdfConfiguration,
                                  motionEvent: MotionEvent): Boolean
}
