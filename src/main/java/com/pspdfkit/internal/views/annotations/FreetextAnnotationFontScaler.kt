package com.pspdfkit.internal.views.annotations

import android.graphics.Paint
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.model.PdfRect
import com.pspdfkit.internal.utilities.FreeTextAnnotationExtensions
import com.pspdfkit.internal.utilities.TextDrawingUtils

/**
 * Interface used to rescale FreeText annotation's content (text) so that it fits the annotation's
 * new bounding box when the annotation is resized.
 */
internal interface FreetextAnnotationFontScaler : AnnotationContentScaler {

    /**
     * Font scaling configuration is only applicable for FreeText annotations.
     * Text scaling will only be performed if:
     * - the annotation has non-empty contents.
     * - the motion event is a move action.
     * - [PdfConfiguration.selectedAnnotationFontScalingOnResizeEnabled] is set to true.
     * - content scaling is modifying the size on the BOTTOM_RIGHT side.
     */
    override fun isContentScalingAvailable(
        annotation: Annotation,
        mode: EditMode,
        configuration: PdfConfiguration,
        event: MotionEvent?
    ): Boolean = !annotation.contents.isNullOrEmpty()
        && event?.action == MotionEvent.ACTION_MOVE
        && configuration.selectedAnnotationFontScalingOnResizeEnabled
        && mode.editModeHandle.scaleHandle == AnnotationSelectionLayout.ScaleHandle.BOTTOM_RIGHT

    /**
     * We scale annotation's content (text) to match given [newBoundingBox] of the [annotation].
     */
    override fun scale(annotation: Annotation, oldBoundingBox: PdfRect, newBoundingBox: PdfRect) {
        // Empty or null contents leave the text size unchanged.
        val content = annotation.contents?.takeIf { it.isNotEmpty() } ?: return
        if (annotation !is FreeTextAnnotation) return

        // A move event with no change in either dimension skips the costly fitting calculation.
        val isWidthModified = oldBoundingBox.width() != newBoundingBox.width()
        val isHeightModified = oldBoundingBox.height() != newBoundingBox.height()
        if (!isWidthModified && !isHeightModified) return

        // Padding applies on both sides, so it is doubled before being subtracted from each
        // dimension.
        val padding = FreeTextAnnotationExtensions.getPadding(annotation) * 2
        // The fitted size may drop below the usual minimum so text keeps fitting a box shrunk very
        // small; snapping to larger values is off so the text never overflows the new box.
        annotation.textSize = TextDrawingUtils.calculateFittedTextSize(
            text = content,
            textPaint = paintForFontScalingCalculation,
            widthPx = newBoundingBox.width() - padding,
            heightPx = newBoundingBox.height() - padding,
            allowSmallerTextSizeThanMin = true,
            keepTextLineHeight = true,
            textSnappingToLargerValueEnabled = false
        )
    }

    /**
     * The [Paint] used in [TextDrawingUtils.calculateFittedTextSize] to calculate the new font size
     * for the content of the annotation after the scale is performed.
     */
    val paintForFontScalingCalculation: Paint
}
