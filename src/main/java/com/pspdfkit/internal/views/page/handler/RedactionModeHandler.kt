/*
 * Creates redaction annotations by reusing the markup drag-selection flow, and switches between
 * two modes for each gesture. When a drag starts, the touch rectangle is converted to PDF
 * coordinates and checked for page text. If text lies under it, the redaction follows the selected
 * text rects like a markup; otherwise the dragged rectangle itself becomes the redaction area. The
 * flag set at drag start is shared by rect application and text highlighting. On finishing, an
 * annotation whose box and rects are all too small is removed before the base finish runs.
 */
package com.pspdfkit.internal.views.page.handler

import android.graphics.Matrix
import android.graphics.RectF
import com.pspdfkit.annotations.BaseRectsAnnotation
import com.pspdfkit.annotations.RedactionAnnotation
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.internal.utilities.TransformationUtils
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlin.math.abs

internal class RedactionModeHandler(
    val handler: AnnotationCreationSpecialModeHandler,
    val toolVariant: AnnotationToolVariant
) : MarkupAnnotationModeHandler(handler, toolVariant) {

    /**
     * Set at the start of each drag and read when applying rects and highlighting; it is false
     * until the first drag.
     */
    private var isRedactingText: Boolean = false
    /**
     * A reused buffer that holds the normalized drag rectangle in view coordinates.
     */
    private val screenSelectionRect = RectF()

    override fun getAnnotationTool(): AnnotationTool {
        return AnnotationTool.REDACTION
    }

    override fun getPageModeHandlerType(): PageModeHandlerType {
        return PageModeHandlerType.REDACTION_ANNOTATION
    }

    override fun createAnnotation(selectedTextRects: List<RectF>): BaseRectsAnnotation {
        // The annotation starts with an empty rect list, which applyRectsToAnnotation fills later.
        // The redaction styling and overlay text settings are copied from the handler.
        return RedactionAnnotation(pageIndex, emptyList()).apply {
            color = handler.color
            fillColor = handler.fillColor
            outlineColor = handler.outlineColor
            overlayText = handler.overlayText
            repeatOverlayText = handler.repeatOverlayText
        }
    }

    override fun applyRectsToAnnotation(
        annotation: BaseRectsAnnotation,
        selectedTextRects: List<RectF>,
        selectedScreenRect: RectF
    ) {
        if (isRedactingText) {
            super.applyRectsToAnnotation(annotation, selectedTextRects, selectedScreenRect)
        } else {
            // Just use the screen rect directly if we're not over actual text.
            val pageToScreenTransformation: Matrix = pageLayout.getPdfToViewTransformation(null)
            val pdfRect = RectF()
            TransformationUtils.convertViewRectToPdfRect(selectedScreenRect, pdfRect, pageToScreenTransformation)

            annotation.boundingBox = pdfRect
            annotation.rects = listOf(pdfRect)
        }
    }

    /**
     * Whether to only select/highlight full words, not letters. Returns `false` here.
     */
    override fun onlyIncludeFullWords(): Boolean {
        return false
    }

    /**
     * Text under the selection is highlighted only when the drag began over text.
     */
    override fun highlightTextRects(): Boolean {
        return isRedactingText
    }

    /**
     * Returning false keeps each redaction separate rather than merging it with other markup.
     */
    override fun mergeMarkupAnnotations(): Boolean {
        return false
    }

    override fun onMarkingUpStarted(touchRect: RectF) {
        // Sorting puts the smaller edge first on each axis, so a drag in any direction gives a
        // valid rect. For example, left 200 and right 100 become left 100 and right 200.
        screenSelectionRect.set(touchRect)
        screenSelectionRect.sort()

        val pageToScreenTransformation: Matrix = pageLayout.getPdfToViewTransformation(null)
        val pdfRect = RectF()
        TransformationUtils.convertViewRectToPdfRect(screenSelectionRect, pdfRect, pageToScreenTransformation)

        val pdfMarkupRegion = RectF(pdfRect)

        // If any text rect is found in the dragged region, this gesture becomes a text redaction.
        // An empty list means an area redaction.
        val textRects: MutableList<RectF> = document.getPageTextRects(pageIndex, pdfMarkupRegion, true, onlyIncludeFullWords())
        isRedactingText = textRects.isNotEmpty()
    }

    override fun finishEditing() {
        // An undersized annotation is removed from the page asynchronously, and the field is
        // cleared before the base finish is called.
        if (annotation != null && !isValidAnnotation(annotation!!)) {
            document.annotationProvider.removeAnnotationFromPageAsync(annotation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

            annotation = null
        }

        super.finishEditing()
    }

    /**
     * The annotation is valid if its bounding box exceeds MINIMUM_SIZE_PT on both axes, or failing
     * that if any single rect does. For example, a 25x10 box fails, but a 21x21 rect inside it
     * passes. A rect of 20x30 fails because the test is strictly greater.
     */
    private fun isValidAnnotation(annotation: BaseRectsAnnotation): Boolean {
        if (abs(annotation.boundingBox.width()) > MINIMUM_SIZE_PT && abs(annotation.boundingBox.height()) > MINIMUM_SIZE_PT) {
            return true
        } else if (annotation.rects.isNotEmpty()) {
            for (rect in annotation.rects) {
                if (abs(rect.width()) > MINIMUM_SIZE_PT && abs(rect.height()) > MINIMUM_SIZE_PT) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        /**
         * This is a size in PDF coordinate units and is compared strictly, so a side of exactly 20
         * is too small.
         */
        const val MINIMUM_SIZE_PT = 20
    }
}
