/*
 * Displays a free-text callout annotation as two stacked children: a ShapeAnnotationView that
 * draws the callout background across the whole view, and the inherited edit text view placed
 * within editTextRect. Measuring and layout handle rotations of 90 and 270 degrees by swapping the
 * edit text's width and height and rotating its rectangle about its center. Page updates,
 * recycling, refreshes, bounding-box refreshes and annotation assignment each call the superclass
 * first and then forward to the callout view, so both children track the same annotation.
 */
package com.pspdfkit.internal.views.annotations

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.ui.overlay.OverlayLayoutParams
import kotlin.math.ceil

internal class FreeTextCalloutAnnotationView(
    context: Context,
    document: PdfDocument,
    configuration: PdfConfiguration,
    annotationConfigurationRegistry: AnnotationConfigurationRegistry,
) : ScalableFreeTextAnnotationView(context, document, configuration, annotationConfigurationRegistry) {

    /**
     * Reused on each layout pass to hold the edit text bounds after rotation.
     */
    private val rotatedEditTextRect = RectF()

    private val freeTextCallOutView = ShapeAnnotationView(context, configuration, null)

    init {
        // Callout views consist of 2 overlaid views - the background drawing view and the text
        // view that still displays the text.
        addView(freeTextCallOutView)
    }

    override fun layoutChildren() {
        val annotation = annotation ?: return
        val rotationDegrees = annotation.rotation

        // For 0 and 180 degrees the bounds stay equal to editTextRect. For example, rect
        // (50,75,250,125) rotated 90 degrees about its center (150,100) maps to (125,0,175,200).
        rotatedEditTextRect.set(editTextRect)
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            val matrix = Matrix()
            matrix.setRotate(rotationDegrees.toFloat(), editTextRect.centerX(), editTextRect.centerY())
            matrix.mapRect(rotatedEditTextRect, editTextRect)
        }

        editTextView.layout(
            rotatedEditTextRect.left.toInt(),
            rotatedEditTextRect.top.toInt(),
            rotatedEditTextRect.right.toInt(),
            rotatedEditTextRect.bottom.toInt(),
        )

        // The callout background always covers the full view, whatever the rotation.
        freeTextCallOutView.layout(0, 0, width, height)
    }

    override fun measureChildren() {
        freeTextCallOutView.measure(
            View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY),
        )

        // These dimensions must match what layoutChildren places, so they are swapped for the same
        // rotations.
        var editTextRectWidth = editTextRect.width()
        var editTextRectHeight = editTextRect.height()
        val rotationDegrees = annotation?.rotation // 0,90,180,270
        // The EditText's width & height are swapped for rotations 90 and 270.
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            editTextRectWidth = editTextRect.height()
            editTextRectHeight = editTextRect.width()
        }
        // Rounding up keeps the measured size at least as large as the fractional rect, so 99.2
        // becomes 100.
        editTextView.measure(
            View.MeasureSpec.makeMeasureSpec(ceil(editTextRectWidth).toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(ceil(editTextRectHeight).toInt(), View.MeasureSpec.EXACTLY),
        )
    }

    /**
     * Moves editTextRect to the left and top text insets, scaled into view pixels, while keeping
     * the new size. With a left inset of 4 and a scale of 2, the rect spans from 8 to 8 +
     * newWidth. It does nothing when the annotation or its insets are null.
     */
    override fun offsetEditTextRect(newWidth: Float, newHeight: Float) {
        val annotation = annotation
        if (annotation != null) {
            val insets = annotation.textInsets
            if (insets != null) {
                val translationX = (if (insets.left != 0.0f) insets.left * pdfToViewScale else 0.0f)
                val translationY = (if (insets.top != 0.0f) insets.top * pdfToViewScale else 0.0f)
                editTextRect.set(translationX, translationY, newWidth + translationX, newHeight + translationY)
            }
        }
    }

    override fun onPageViewUpdated(pdfToViewTransformation: Matrix, totalZoom: Float) {
        super.onPageViewUpdated(pdfToViewTransformation, totalZoom)
        // Both casts throw if either view lacks OverlayLayoutParams. Copying the screen rect first
        // lets the callout map the same page area as this view.
        val ourLayoutParams = layoutParams as OverlayLayoutParams
        val params = freeTextCallOutView.layoutParams as OverlayLayoutParams
        params.pageRect.screenRect.set(ourLayoutParams.pageRect.screenRect)
        params.pageRect.updatePageRect(pdfToViewTransformation)
        freeTextCallOutView.onPageViewUpdated(pdfToViewTransformation, totalZoom)
    }

    override fun recycle() {
        super.recycle()
        freeTextCallOutView.recycle()
    }

    override fun refresh() {
        super.refresh()
        freeTextCallOutView.refresh()
    }

    override fun refreshBoundingBox() {
        super.refreshBoundingBox()
        freeTextCallOutView.refreshBoundingBox()
    }

    override fun setAnnotation(annotation: FreeTextAnnotation) {
        super.setAnnotation(annotation)
        freeTextCallOutView.setAnnotation(annotation)
    }
}
